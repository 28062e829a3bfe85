/*
 * Validates a loaded native ad and reports the result to the callback. An ad with every required
 * asset is wrapped with its first image and icon URIs; otherwise the load is reported as an
 * incorrect creative.
 */
package com.appodeal.ads.adapters.admob.native_ad;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdmobNativeAdLoadedListener
    implements NativeAd.OnNativeAdLoadedListener
{
    public final AdmobNativeLoader loader;
    public final UnifiedNativeCallback callback;

    public AdmobNativeAdLoadedListener(AdmobNativeLoader loader, UnifiedNativeCallback unifiedNativeCallback)
    {
        this.loader = loader;
        callback = unifiedNativeCallback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd)
    {
        // Throws NullPointerException here if the listener was built with a null loader.
        loader.getClass();
        // An ad is usable only when headline, body, main image, icon and call to action are all present
        boolean complete = nativeAd.getHeadline() != null && nativeAd.getBody() != null && nativeAd.getImages() != null && nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0) != null && nativeAd.getIcon() != null && nativeAd.getCallToAction() != null;
        if (complete) {
            // The image list was checked to be non-empty, so index 0 exists; AdmobNativeLoader
            // requests a single image, so only the first is used.
            String imageUrl = nativeAd.getImages().get(0).getUri().toString();
            String iconUrl = nativeAd.getIcon().getUri().toString();
            callback.onAdLoaded(new AdmobNativeAd(nativeAd, iconUrl, imageUrl));
        } else {
            // Any missing asset, including an empty image list, ends here rather than in a partial
            // ad.
            callback.onAdLoadFailed(LoadingError.IncorrectCreative);
        }
    }
}
