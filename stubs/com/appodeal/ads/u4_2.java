// Stand-in for Appodeal's main-thread poster.
package com.appodeal.ads;

import android.os.Handler;
import android.os.Looper;

public final class u4_2 {
    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
