// Stand-in for Appodeal's rewarded callback.
package com.appodeal.ads.unified;

public interface UnifiedRewardedCallback extends UnifiedAdCallback {
    void onAdFinished();
}
