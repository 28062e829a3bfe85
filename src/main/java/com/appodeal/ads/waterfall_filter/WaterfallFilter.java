/*
 * Base for waterfall steps; filter returns nothing, so any change is made to the passed list.
 */
package com.appodeal.ads.waterfall_filter;

import com.appodeal.ads.WaterfallParams;

import java.util.List;

import org.json.JSONObject;

public abstract class WaterfallFilter {
    public abstract void filter(List<JSONObject> waterfall, WaterfallParams waterfallParams);
}
