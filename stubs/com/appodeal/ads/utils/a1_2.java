// Stand-in for Appodeal's session settings.
package com.appodeal.ads.utils;

import android.content.Context;

public final class a1_2 {
    private static a1_2 instance;
    public int a = 10;
    public long b;
    public long c;
    public long d;

    public static synchronized a1_2 h() {
        if (instance == null) instance = new a1_2();
        return instance;
    }

    public void c(Context context, long reportInterval) {
        b = reportInterval;
    }

    public void n(Context context) {
    }

    public void l(Context context) {
    }
}
