// Stands in for Appodeal's list of tracking-URL macro processors: one processor of each kind below count.
package com.appodeal.ads.adapters.applovin.native_ad;

import com.appodeal.ads.utils.u;

import java.util.ArrayList;

public final class a_2 extends ArrayList<u> {
    public a_2(int count) {
        for (int kind = 0; kind < count; kind++) {
            add(new u(kind));
        }
    }
}
