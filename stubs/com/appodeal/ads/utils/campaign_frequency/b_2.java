// Stand-in for Appodeal's campaign-frequency loader.
package com.appodeal.ads.utils.campaign_frequency;

import android.content.Context;

public final class b_2 {
    public static void b(Context context) {
    }
}
