/*
 * Checks, under Robolectric, that a broadcast-driven constraint tracker reports its initial state
 * to a newly added listener, passes on a change caused by a matching broadcast, and leaves no
 * receiver registered once its only listener is removed. The anonymous tracker starts at false and
 * sets true on each power-connected broadcast, and the main looper is drained before the
 * listener's record is checked.
 */
package app.sdk.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.actionbar.MultiTypeHolder;
import androidx.work.impl.constraints.ConstraintListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackerTest {
    @Test
    public void trackerStartsStopsAndTellsItsListenersOfAChange() {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiverConstraintTracker tracker = new BroadcastReceiverConstraintTracker(app,
                new MultiTypeHolder(Executors.newSingleThreadExecutor())) {
            @Override
            public Object getInitialState() {
                return false;
            }

            @Override
            public IntentFilter createIntentFilter() {
                return new IntentFilter(Intent.ACTION_POWER_CONNECTED);
            }

            @Override
            public void onReceive(Intent intent) {
                setState(true);
            }
        };
        List<Object> seen = new ArrayList<>();
        ConstraintListener listener = seen::add;
        tracker.addListener(listener);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // A second identical broadcast sets true again, yet the expected list holds a single true,
        // so a repeated equal state must not reach the listener.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Idling the main looper delivers the queued broadcasts and anything they post before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The false comes from the initial state when the listener is added, the true from the
        // first broadcast.
        assertEquals(List.of(false, true), seen);
        tracker.removeListener(listener);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
