/*
 * An immutable bundle of request settings, passed as the untyped params object to loaders such as
 * AdmobNativeLoader.
 */
package com.appodeal.ads.adapters.admob.unified;

import com.google.android.gms.ads.AdRequest;

public final class AdmobRequestParams
{
    public final String adUnitId;
    public final AdRequest adRequest;
    /**
     * May be null; the native loader treats null as not muted.
     */
    public final Boolean startMuted;
    public final boolean adTag;
    public final boolean bannerAnimation;

    /**
     * The argument order differs from the field order, so check the positions when calling.
     */
    public AdmobRequestParams(AdRequest adRequest,String adUnitId ,Boolean startMuted,boolean bannerAnimation,boolean adTag)
    {
        this.adUnitId=adUnitId;
        this.startMuted=startMuted;
        this.bannerAnimation = bannerAnimation;
        this.adTag = adTag;
        this.adRequest = adRequest;
    }
}
