// Stand-in for Vungle's log helper.
package com.vungle.warren;

public final class r1_2 {
    public static void c(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
