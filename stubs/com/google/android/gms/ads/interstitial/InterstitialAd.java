// Stand-in for Google Mobile Ads' interstitial: a load answers only as a test sets it, a shown ad closes when a test says.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    // What a load answers: the ad, else the error; with neither set it never answers.
    public static InterstitialAd fill;
    public static LoadAdError error;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // The answer comes before load returns, unlike Google Mobile Ads, which answers later,
        // after its network request.
        if (fill != null) {
            loadCallback.onAdLoaded(fill);
        } else if (error != null) {
            loadCallback.onAdFailedToLoad(error);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    /** The user closes the shown ad. */
    public void close() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
