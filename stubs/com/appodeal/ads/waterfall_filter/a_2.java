// Stand-in for Appodeal's waterfall built from a response (ads in g.b).
package com.appodeal.ads.waterfall_filter;

import com.appodeal.ads.AdType;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class a_2 {
    public final AdType type;
    public final Ads g = new Ads();

    public a_2(JSONObject response, AdType type) {
        this.type = type;
        JSONArray ads = response.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) g.b.add(ad);
        }
    }

    // No filter is set up here, so the waterfall stays as it came.
    public void E(Object params) {
    }

    public List<JSONObject> F() {
        return new ArrayList<>(g.b);
    }

    /** Stand-in for the waterfall's ad list. */
    public static class Ads {
        public final List<JSONObject> b = new ArrayList<>();
    }
}
