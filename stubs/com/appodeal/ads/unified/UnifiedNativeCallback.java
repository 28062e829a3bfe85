// Stands in for Appodeal's UnifiedNativeCallback: a native adapter's answer to the mediation.
package com.appodeal.ads.unified;

public interface UnifiedNativeCallback extends UnifiedAdCallback {
    void onAdLoaded(UnifiedNativeAd ad);
}
