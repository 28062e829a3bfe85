// Stand-in for Appodeal's SDK-wide state (context, activity, init flags).
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

public final class u3_2 {
    public static boolean a;
    public static boolean b;
    public static Activity d;
    public static Context e;
    public static Object f;
    public static String h;
    public static String i;
    public static String j;
    public static int initializedTypes;

    // Init finished: nothing waits on it here.
    public static void D() {
        b = true;
    }

    public static void z(int adTypes) {
        initializedTypes |= adTypes;
    }
}
