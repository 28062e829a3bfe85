/*
 * Unit test of GmaSignalCollector, with QueryInfo handing out a fixed query string for each
 * AdFormat.
 */
package ads.signals;

import static obvinia.GmaSignalCollectorTest.reportingTo;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.z_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;

public class GmaSignalCollectorTest {
    @Test
    public void reportsTheQueriesOfAllAdUnitsOnceAllAreDone() throws Exception {
        // Queries are keyed by format, so interstitial unit i1 and rewarded unit r1 each get their
        // own string.
        QueryInfo.served.put(AdFormat.INTERSTITIAL, "q-int");
        QueryInfo.served.put(AdFormat.REWARDED, "q-rew");
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        new GmaSignalCollector(new z_2()).collectSignals(null, new String[] {"i1"}, new String[] {"r1"}, reportingTo(reports));
        // Waits up to five seconds for the single report, a JSON object that maps each ad unit id
        // to its query.
        JSONObject signals = new JSONObject(reports.poll(5, TimeUnit.SECONDS));
        assertEquals("q-int", signals.getString("i1"));
        assertEquals("q-rew", signals.getString("r1"));
        // Exactly two keys, one for each unit passed.
        assertEquals(2, signals.length());
    }
}
