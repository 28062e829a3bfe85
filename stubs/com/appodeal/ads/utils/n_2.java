// Stand-in for Appodeal's startup helpers.
package com.appodeal.ads.utils;

import android.content.Context;

public final class n_2 {
    public static void g(Context context) {
    }

    public static void f(Context context) {
    }
}
