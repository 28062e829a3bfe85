// Stand-in for Appodeal's banner controller holder.
package com.appodeal.ads;

public final class k0_2 {
    private static final z2_2 CONTROLLER = new z2_2(AdType.Banner);

    public static z2_2 c() {
        return CONTROLLER;
    }
}
