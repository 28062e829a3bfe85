// Stands in for Appodeal's UnifiedAdCallback: an adapter's answer to the mediation.
package com.appodeal.ads.unified;

import com.appodeal.ads.LoadingError;

public interface UnifiedAdCallback {
    void onAdLoadFailed(LoadingError error);
}
