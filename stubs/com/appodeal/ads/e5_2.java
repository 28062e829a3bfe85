// Stand-in for Appodeal's Mrec controller holder.
package com.appodeal.ads;

public final class e5_2 {
    private static final z2_2 CONTROLLER = new z2_2(AdType.Mrec);

    public static z2_2 b() {
        return CONTROLLER;
    }
}
