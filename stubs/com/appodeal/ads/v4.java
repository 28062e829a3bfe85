// Stand-in for an Appodeal startup service.
package com.appodeal.ads;

import android.content.Context;

public final class v4 {
    private static final v4 INSTANCE = new v4();

    public static v4 a() {
        return INSTANCE;
    }

    public void c(Context context) {
    }
}
