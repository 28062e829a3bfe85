// Stands in for Google Mobile Ads' AdLoader: no native ad is served unless a test's own call sets fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    // The ad the next load delivers; null answers "no fill".
    public static NativeAd fill;
    // The loader whose loadAd ran last, as an ad server would see the request.
    public static AdLoader lastLoaded;

    public final String adUnitId;
    public final NativeAdOptions nativeAdOptions;
    public AdRequest request;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdOptions = builder.nativeAdOptions;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        lastLoaded = this;
        // The answer comes before loadAd returns, on the caller's thread, unlike Google Mobile
        // Ads, which answers later, after its network request.
        if (fill != null) {
            nativeListener.onNativeAdLoaded(fill);
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        }
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAdOptions nativeAdOptions;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
