// Stands in for the IAB Open Measurement SDK as bundled by Vungle: activated once per process.
package com.iab.omid.library.vungle;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }
}
