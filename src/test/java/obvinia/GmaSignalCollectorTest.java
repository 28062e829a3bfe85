/*
 * Drives GmaSignalCollector with interstitial and rewarded ad unit ids while QueryInfo.served
 * supplies a query for interstitials only. Collected queries are stored in z_2 under their ad unit
 * id. The missing rewarded query makes the handler report a single failure naming the format, and
 * nothing else arrives after it.
 */
package obvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.z_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class GmaSignalCollectorTest {
    /** A signals handler that puts what it is told into reports; failures start with "failed: ". */
    public static SignalsHandler reportingTo(BlockingQueue<String> reports) {
        return new SignalsHandler() {
            @Override
            public void onSignalsCollected(String signals) {
                reports.add(signals);
            }

            @Override
            public void onSignalsCollectionFailed(String error) {
                reports.add("failed: " + error);
            }
        };
    }

    @Test
    public void collectsOneQueryPerAdUnitAndReportsAFailedOneOnce() throws Exception {
        // Served queries are keyed by format; removing REWARDED makes that format's collection
        // fail.
        QueryInfo.served.put(AdFormat.INTERSTITIAL, "q-int");
        QueryInfo.served.remove(AdFormat.REWARDED);
        z_2 storage = new z_2();
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        // Two interstitial units and one rewarded unit; the first argument is unused here.
        new GmaSignalCollector(storage).collectSignals(null, new String[] {"i1", "i2"}, new String[] {"r1"}, reportingTo(reports));
        assertEquals("failed: No query for REWARDED", reports.poll(5, TimeUnit.SECONDS));
        // Each interstitial unit gets its own holder with the served query.
        assertEquals("q-int", ((QueryInfoHolder) storage.a.get("i2")).getQueryInfo().getQuery());
        // No second report within 200 ms, so the failure is reported once and no success follows.
        assertNull(reports.poll(200, TimeUnit.MILLISECONDS));
    }
}
