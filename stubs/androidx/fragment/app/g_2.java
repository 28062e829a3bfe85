// Stand-in for Appodeal's ad-unit-recorded notification (under an optimised name).
package androidx.fragment.app;

import app.sdk.constraints.AdStatsTracker;
import com.appodeal.ads.AdType;
import com.appodeal.ads.v1;

public final class g_2 implements Runnable {
    public final AdStatsTracker tracker;
    public final AdType adType;
    public final String network;
    public final v1 adUnit;
    public final boolean filled;

    public g_2(AdStatsTracker tracker, AdType adType, String network, v1 adUnit, boolean filled) {
        this.tracker = tracker;
        this.adType = adType;
        this.network = network;
        this.adUnit = adUnit;
        this.filled = filled;
    }

    // No listener is registered here.
    @Override
    public void run() {
    }
}
