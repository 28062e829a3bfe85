// Stands in for Google Mobile Ads' AdListener: the ad loader's load events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
