// Stand-in for Appodeal's global switches from the init response.
package com.appodeal.ads;

import com.appodeal.ads.utils.Log;
import org.json.JSONObject;

public final class w_2 {
    public static boolean a;
    public static boolean b;
    public static Log.LogLevel c = Log.LogLevel.none;
    public static boolean j;
    public static JSONObject last;

    public static void a(JSONObject response) {
        last = response;
    }
}
