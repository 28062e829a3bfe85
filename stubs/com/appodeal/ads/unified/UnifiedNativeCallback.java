// Stand-in for Appodeal's native-ad callback.
package com.appodeal.ads.unified;

public interface UnifiedNativeCallback extends UnifiedAdCallback {
    void onAdLoaded(Object nativeAd);
}
