// Stand-in for Appodeal's segment loader.
package com.appodeal.ads.segments;

import android.content.Context;

public final class g_2 {
    public static void c(Context context) {
    }
}
