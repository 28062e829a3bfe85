/*
 * Starts one asynchronous native ad request. The generic params are cast to native-specific types,
 * native ad options are built, and a Google Mobile Ads AdLoader is fired. The loaded ad goes to
 * AdmobNativeAdLoadedListener, which checks it and calls the shared callback. The same callback is
 * also given to AdmobMrecListener as the ad listener. The loader keeps no fields between calls.
 */
package com.appodeal.ads.adapters.admob.native_ad;

import android.app.Activity;

import com.appodeal.ads.Native;
import com.appodeal.ads.adapters.admob.mrec.AdmobMrecListener;
import com.appodeal.ads.adapters.admob.unified.AdmobRequestParams;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedNative;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public abstract class AdmobNativeLoader
    extends UnifiedNative
{
    @Override
    public final void load(Activity activity, UnifiedAdParams unifiedAdParams, Object o, UnifiedAdCallback unifiedAdCallback)
    {
        // Callers must pass these exact subtypes, or the casts throw ClassCastException.
        UnifiedNativeParams unifiedNativeParams = (UnifiedNativeParams)unifiedAdParams;
        AdmobRequestParams admobRequestParams = (AdmobRequestParams)o;
        UnifiedNativeCallback unifiedNativeCallback = (UnifiedNativeCallback)unifiedAdCallback;
        // The SDK is told to fetch the image assets themselves, not just their URLs, and to fetch
        // one image only.
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).setRequestMultipleImages(false).setMediaAspectRatio(2);
        // Video options are added only when the requested native type allows video.
        if ((unifiedNativeParams.getNativeAdType() != Native.NativeAdType.NoVideo)) {
            Boolean startMuted = admobRequestParams.startMuted;
            // A null startMuted counts as false, so the video starts with sound.
            optionsBuilder.setVideoOptions(new VideoOptions.Builder().setStartMuted(startMuted != null && startMuted).build());
        }
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        // loadAd returns at once, and results arrive later through the two listeners built here.
        new AdLoader.Builder(activity.getBaseContext(), admobRequestParams.adUnitId)
                .forNativeAd(new AdmobNativeAdLoadedListener(this, unifiedNativeCallback))
                .withAdListener(new AdmobMrecListener(this, unifiedNativeCallback))
                .withNativeAdOptions(nativeAdOptions)
                .build().loadAd(admobRequestParams.adRequest);
    }

    /**
     * There is nothing to release, because load stores no ad or loader reference.
     */
    @Override
    public final void onDestroy()
    {
    }
}
