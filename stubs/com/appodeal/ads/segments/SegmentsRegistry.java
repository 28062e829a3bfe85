// Stands in for Appodeal's segments registry: the waterfall settings of the segment in force.
package com.appodeal.ads.segments;

import app.actionbar.WaterfallHelper;

import org.json.JSONObject;

public final class SegmentsRegistry {
    private static final SegmentsRegistry INSTANCE = new SegmentsRegistry();

    // Replaced when settings arrive; until then there are none.
    public Object waterfallHelper = new WaterfallHelper(new JSONObject());

    public static SegmentsRegistry getInstance() {
        return INSTANCE;
    }
}
