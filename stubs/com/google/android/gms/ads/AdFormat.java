// Stands in for Google Mobile Ads' AdFormat: the ad formats a signal query is made for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
