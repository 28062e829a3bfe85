// Stand-in for Appodeal's platform helpers (Play services, URL opening).
package com.appodeal.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class l5_2 {
    public static Boolean a;

    public static void v(Context context) {
    }

    // No Google Play services on this host.
    public static String z(Context context) {
        return "0";
    }

    // Opens the url in a viewer; false when nothing can handle it.
    public static boolean q(Context context, String url, Runnable onDone) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context == null || intent.resolveActivity(context.getPackageManager()) == null) return false;
            context.startActivity(intent);
            u4_2.a(onDone);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
