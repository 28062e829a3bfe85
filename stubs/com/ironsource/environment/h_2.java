package com.ironsource.environment;

import android.content.res.Resources;

// Stands in for ironSource's device facts: m() and n(), the screen's width and height in pixels.
public final class h_2 {
    public static int m() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int n() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
