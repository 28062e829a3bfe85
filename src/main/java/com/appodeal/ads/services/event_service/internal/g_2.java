package com.appodeal.ads.services.event_service.internal;

/**
 * The game's sound player also carries the SDK log helpers that the library fragments call.
 */
public class g_2 {
    /** Whether the SDK's debug lines are printed. */
    public static boolean G;

    public static void y(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /** Logs the parts joined without separators. */
    public static void z(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        android.util.Log.d(tag, message.toString());
    }
}
