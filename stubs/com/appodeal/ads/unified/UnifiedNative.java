// Stands in for Appodeal's UnifiedNative: the adapter side of one native ad.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedNative {
    public abstract void load(Activity activity, UnifiedAdParams params, Object requestParams, UnifiedAdCallback callback);

    public abstract void onDestroy();
}
