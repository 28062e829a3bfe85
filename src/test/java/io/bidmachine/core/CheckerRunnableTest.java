package io.bidmachine.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckerRunnableTest {
    private final CardSlot slot = new CardSlot(new View(RuntimeEnvironment.getApplication()));

    private boolean checkPending() {
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
    }

    @Test
    public void failedCheckIsScheduledAgain() {
        slot.isCheckerScheduled = true;
        new CheckerRunnable(slot).run();
        assertTrue(slot.isCheckerScheduled);
        assertTrue(checkPending());
    }

    @Test
    public void preDrawSchedulesACheckAndReleaseDropsIt() {
        ScheduleOnPreDrawListener listener = new ScheduleOnPreDrawListener(slot);
        assertTrue(listener.onPreDraw());
        assertTrue(checkPending());
        new ReleaseRunnable(slot).run();
        assertFalse(checkPending());
    }
}
