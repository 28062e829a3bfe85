// Stand-in for Appodeal's token and consent holder.
package com.appodeal.ads;

import android.content.Context;
import app.consent.ConsentState;
import com.appodeal.ads.utils.h_2;
import org.json.JSONObject;

public final class p2_2 {
    public static JSONObject a;
    public static JSONObject settings;

    public static void d(JSONObject response) {
        settings = response;
    }

    public static void a(Context context, h_2 result, ConsentState consent, Boolean hasConsent) {
    }
}
