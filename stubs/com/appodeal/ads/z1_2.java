// Stand-in for an Appodeal startup helper.
package com.appodeal.ads;

import android.content.Context;

public final class z1_2 {
    public static void c(Context context) {
    }
}
