/*
 * Tests a logger and an init-response handler under Robolectric, reading their effects through
 * ShadowLog and through static fields and stored preferences of the com.appodeal.ads classes. The
 * second test sets u3_2.e to the application context before any other call.
 */
package androidx.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.appodeal.ads.p2_2;
import com.appodeal.ads.u3_2;
import com.appodeal.ads.z3_2;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkLoggerTest {
    @Test
    public void tagIsPrefixedAndCutAndLevelsFilter() {
        assertEquals("WM-Short", p_2.s("Short"));
        // "WM-" plus the first 20 characters of the name gives a 23-character tag, while a short
        // name such as "Short" is kept whole.
        assertEquals("WM-ConstraintTrackingWo", p_2.s("ConstraintTrackingWorker"));
        ShadowLog.clear();
        // With level 5, only the last two of the four calls below are expected to log, so two
        // entries remain and the first of them is the warn message.
        p_2 log = new p_2(5);
        log.i("T", "debug");
        log.q("T", "info");
        log.t("T", "warn");
        log.n("T", "error");
        assertEquals(2, ShadowLog.getLogsForTag("T").size());
        assertEquals("warn", ShadowLog.getLogsForTag("T").get(0).msg);
    }

    @Test
    public void initResponseIsStoredAndApplied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        u3_2.e = context;
        // The list holds "a" twice and an empty string, so the stored set is expected to keep only
        // "a" and "b", a size of 2.
        new p_2(0).a(new JSONObject("{\"token\":{\"t\":1},\"url_list\":[\"a\",\"\",\"a\",\"b\"]}"));
        Set<String> urls = z3_2.b(context).a.getStringSet("init_url_list", null);
        assertEquals(2, urls.size());
        assertEquals(1, p2_2.a.getInt("t"));
        // A failed load applies the stored response again.
        p2_2.a = null;
        new p_2(0).a(com.appodeal.ads.LoadingError.RequestError);
        assertTrue(p2_2.a != null);
    }
}
