// Stands in for Appodeal's AdMob adapter ad listener: a failed load goes to the adapter's callback as no fill.
package com.appodeal.ads.adapters.admob.mrec;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdmobMrecListener extends AdListener {
    public final Object owner;
    public final UnifiedAdCallback callback;

    public AdmobMrecListener(Object owner, UnifiedAdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdLoadFailed(LoadingError.NoFill);
    }
}
