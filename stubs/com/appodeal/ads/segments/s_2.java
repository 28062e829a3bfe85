// Stand-in for Appodeal's segment settings holder (the settings helper in b).
package com.appodeal.ads.segments;

import app.actionbar.WaterfallHelper;
import org.json.JSONObject;

public final class s_2 {
    private static final s_2 INSTANCE = new s_2();
    public WaterfallHelper b = new WaterfallHelper(new JSONObject());

    public static s_2 a() {
        return INSTANCE;
    }
}
