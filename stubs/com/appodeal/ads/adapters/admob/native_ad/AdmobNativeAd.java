// Stands in for Appodeal's AdMob adapter native ad: the AdMob ad with its icon and main image URLs.
package com.appodeal.ads.adapters.admob.native_ad;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdmobNativeAd {
    public final NativeAd nativeAd;
    public final String iconUrl;
    public final String imageUrl;

    public AdmobNativeAd(NativeAd nativeAd, String iconUrl, String imageUrl) {
        this.nativeAd = nativeAd;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }
}
