/*
 * Checks SdkInitializer both as a countdown that runs its callback when the count is used up, and
 * as the finishing step that stores the app key and records initialized types.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.consent.ConsentState;
import com.appodeal.ads.u3_2;
import com.appodeal.ads.z3_2;
import com.appodeal.ads.utils.h_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    @Test
    public void countdownRunsItsCallbackOnce() {
        int[] runs = {0};
        // With a count of 2, the first call leaves the callback unrun, the second runs it, and a
        // third does not run it again.
        SdkInitializer countdown = new SdkInitializer((ConsentState) null, null, null, 2);
        countdown.callback = (Runnable) () -> runs[0]++;
        countdown.runWhenDone();
        assertEquals(0, runs[0]);
        countdown.runWhenDone();
        countdown.runWhenDone();
        assertEquals(1, runs[0]);
    }

    @Test
    public void initFinishedStoresAppKeyAndReportsTypes() {
        Context context = RuntimeEnvironment.getApplication();
        u3_2.e = context;
        u3_2.d = Robolectric.buildActivity(android.app.Activity.class).get();
        // Built with key1 and 4, the finishing step saves key1 under appKey and sets bit 4 of
        // initializedTypes.
        new SdkInitializer(new ConsentState(), Boolean.TRUE, "key1", 4).c(new h_2());
        assertEquals("key1", z3_2.b(context).a.getString("appKey", null));
        assertEquals(4, u3_2.initializedTypes & 4);
    }
}
