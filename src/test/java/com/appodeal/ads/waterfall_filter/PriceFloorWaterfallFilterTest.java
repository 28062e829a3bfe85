/*
 * Runs PriceFloorWaterfallFilter for interstitials against segment settings that disable one
 * network, set a price floor and override one network's eCPM, then checks the filtered waterfall.
 */
package com.appodeal.ads.waterfall_filter;

import static org.junit.Assert.assertEquals;

import app.actionbar.WaterfallHelper;

import com.appodeal.ads.AdType;
import com.appodeal.ads.WaterfallParams;
import com.appodeal.ads.segments.SegmentsRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceFloorWaterfallFilterTest {
    @Test
    public void dropsDisabledAndUnderFloorNetworksAndRanksSegmentNetworksFirst() throws Exception {
        // Interstitial settings: network x is disabled, the floor is 2, and b's eCPM is overridden
        // to 5. The video floor of 9 does not apply, since a survives at 3.
        SegmentsRegistry.getInstance().waterfallHelper = new WaterfallHelper(new JSONObject("{settings:{"
                + "disable_networks:{interstitial:['x']},price_floor:{interstitial:2,video:9},overridden_ecpm:{b:{interstitial:5}}}}"));
        JSONArray networks = new JSONArray("[{name:a,id:1,ecpm:3},{name:x,id:2,ecpm:9},{name:c,id:3,ecpm:1},{name:b,id:4,ecpm:0.5}]");
        List<JSONObject> waterfall = new ArrayList<>();
        for (int i = 0; i < networks.length(); i++) {
            waterfall.add(networks.getJSONObject(i));
        }
        new PriceFloorWaterfallFilter(AdType.Interstitial).filter(waterfall, new WaterfallParams());
        // Traced: a (3 ≥ 2) is kept, x is disabled, c (1 < 2) falls under the floor, and b is
        // rewritten from 0.5 to 5 and comes before a.
        assertEquals("[{\"name\":\"b\",\"id\":4,\"ecpm\":5},{\"name\":\"a\",\"id\":1,\"ecpm\":3}]", new JSONArray(waterfall).toString());
    }
}
