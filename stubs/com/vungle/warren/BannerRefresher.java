// Stands in for the Vungle SDK's banner refresher; reloading a banner is the SDK's.
package com.vungle.warren;

import android.os.Handler;

public class BannerRefresher {
    public static Handler handler;

    public void refresh() {
    }
}
