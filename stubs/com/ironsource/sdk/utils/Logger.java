package com.ironsource.sdk.utils;

import android.util.Log;

// Stands in for ironSource's logger: writes to the Android log.
public final class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
