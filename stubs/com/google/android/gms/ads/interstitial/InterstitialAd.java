// Stand-in for Google Mobile Ads' interstitial: a loaded ad that can be shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
