// Stand-in for Criteo's native ad loader: the two steps the merged b_2 and DispatchTask post to it.
package com.criteo.publisher.advancednative;

public class CriteoNativeLoader {
    /** The ad handed over last, null when the last load found none. */
    public CriteoNativeAd ad;
    public int loads;

    /** A load request. */
    public static void b(CriteoNativeLoader loader) {
        loader.loads++;
    }

    /** A load result. */
    public static void a(CriteoNativeLoader loader, CriteoNativeAd ad) {
        loader.ad = ad;
    }
}
