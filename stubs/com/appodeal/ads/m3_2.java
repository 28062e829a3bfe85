// Stand-in for Appodeal's rewarded controller holder.
package com.appodeal.ads;

public final class m3_2 {
    private static final z2_2 CONTROLLER = new z2_2(AdType.Rewarded);

    public static z2_2 b() {
        return CONTROLLER;
    }
}
