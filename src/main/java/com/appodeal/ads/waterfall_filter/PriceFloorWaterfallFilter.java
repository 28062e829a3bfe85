/*
 * Filters a waterfall of network JSON objects in place for one ad type. It reads segment ecpm
 * overrides and the ad type's price floor through the segments registry's helper. The helper drops
 * disabled networks and applies the overrides, then networks whose ecpm is below the floor are
 * removed. Last, the list is sorted by the override keys when there are any.
 */
package com.appodeal.ads.waterfall_filter;

import com.appodeal.ads.AdType;
import com.appodeal.ads.WaterfallParams;
import com.appodeal.ads.segments.SegmentsRegistry;
import com.appodeal.ads.utils.Log;

import app.actionbar.WaterfallHelper;
import adtype.AdTypeKeys;
import sorting.KeyPriorityComparator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class PriceFloorWaterfallFilter extends WaterfallFilter {

    public final AdType adType;

    public PriceFloorWaterfallFilter(AdType adType) {
        this.adType = adType;
    }

    @Override
    public void filter(List<JSONObject> waterfall, WaterfallParams waterfallParams) {
        SegmentsRegistry segmentsRegistry = SegmentsRegistry.getInstance();
        WaterfallHelper waterfallHelper = (WaterfallHelper) segmentsRegistry.waterfallHelper;

        try {
            JSONObject segmentWaterfall = waterfallHelper.getOverriddenEcpm(AdTypeKeys.toKey(adType));
            final JSONObject adTypePriceFloorObject = ((JSONObject) waterfallHelper.target).optJSONObject("price_floor");
            // Without a "price_floor" object, or without an entry for this ad type, the floor is
            // -1, which removes only networks whose ecpm is below -1.
            final double priceFloor = adTypePriceFloorObject != null
                    ? adTypePriceFloorObject.optDouble(AdTypeKeys.toKey(adType), -1) : -1;

            HashSet<String> segmentNetworkSet = new HashSet<>();
            if (segmentWaterfall != null) {
                Iterator<String> iterator = segmentWaterfall.keys();
                while (iterator.hasNext()) {
                    segmentNetworkSet.add(iterator.next());
                }
            }
            waterfallHelper.removeDisabledNetworks(waterfall, adType);
            WaterfallHelper.applyEcpmToNetworks(waterfall, segmentNetworkSet, segmentWaterfall);

            // If this loop throws, removal stops where it was, but the sort below still runs.
            try {
                Iterator<JSONObject> iterator = waterfall.iterator();
                while (iterator.hasNext()) {
                    JSONObject network = iterator.next();
                    // A network without "ecpm" counts as 0, and the test is strict: at floor 1.5,
                    // ecpm 1.2 is dropped and 1.5 is kept.
                    double ecpm = network.optDouble("ecpm", 0);
                    if (ecpm < priceFloor) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                Log.log(e);
            }

            if (!segmentNetworkSet.isEmpty()) {
                Collections.sort(waterfall, new KeyPriorityComparator(segmentNetworkSet));
            }
        } catch (Exception e) {
            Log.log(e);
        }
    }
}
