// Stand-in for an Appodeal startup helper.
package com.appodeal.ads.utils;

import android.content.Context;

public final class v_2 {
    public static void a(Context context) {
    }
}
