// Stand-in for Appodeal's waterfall-finished notification.
package com.appodeal.ads;

import app.sdk.constraints.AdStatsTracker;

public final class g5 implements Runnable {
    public final AdStatsTracker tracker;
    public final v1 adUnit;
    public final AdType adType;
    public final boolean result;

    public g5(AdStatsTracker tracker, v1 adUnit, AdType adType, boolean result) {
        this.tracker = tracker;
        this.adUnit = adUnit;
        this.adType = adType;
        this.result = result;
    }

    // No waterfall listener is registered here.
    @Override
    public void run() {
    }
}
