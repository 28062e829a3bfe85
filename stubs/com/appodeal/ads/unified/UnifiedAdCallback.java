// Stand-in for Appodeal's unified ad callback.
package com.appodeal.ads.unified;

import com.appodeal.ads.LoadingError;

public interface UnifiedAdCallback {
    void onAdClicked();

    void onAdExpired();

    void onAdLoadFailed(LoadingError error);

    void onAdInfoRequested(Object auctionInfo);
}
