// Stand-in for Appodeal's unified native ad wrapping a loaded BidMachine native ad.
package com.appodeal.ads.adapters.admob.native_ad;

import io.bidmachine.nativead.NativeAd;

public class c_2 {
    public final NativeAd ad;

    public c_2(NativeAd ad) {
        this.ad = ad;
    }
}
