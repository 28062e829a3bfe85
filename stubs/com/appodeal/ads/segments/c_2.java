// Stand-in for Appodeal's segment-rule evaluator interface.
package com.appodeal.ads.segments;

import app.sdk.constraints.AdStatsTracker;

public interface c_2 {
    boolean e(AdStatsTracker tracker, Object value);
}
