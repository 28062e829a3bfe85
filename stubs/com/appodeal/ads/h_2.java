// Stand-in for Appodeal's native controller holder.
package com.appodeal.ads;

public final class h_2 {
    private static final z2_2 CONTROLLER = new z2_2(AdType.Native);

    public static z2_2 a() {
        return CONTROLLER;
    }
}
