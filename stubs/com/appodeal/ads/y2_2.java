// Stand-in for Appodeal's device data.
package com.appodeal.ads;

import android.content.Context;

public class y2_2 {
    public static final y2_2 a = new y2_2();

    public String getIfa() {
        return "00000000-0000-0000-0000-000000000000";
    }

    public String getHttpAgent(Context context) {
        return System.getProperty("http.agent", "");
    }
}
