// Stand-in for Appodeal's request info passed to a network.
package com.appodeal.ads;

public class z0_2 {
    public final n2_2 request;
    public final y2_2 device;

    public z0_2(n2_2 request, y2_2 device) {
        this.request = request;
        this.device = device;
    }
}
