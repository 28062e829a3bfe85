package com.ironsource.sdk.utils;

import android.content.res.Resources;

// Stands in for ironSource's SDK utilities: dp to pixels on this screen.
public final class SDKUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
