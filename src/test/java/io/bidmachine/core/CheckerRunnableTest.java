/*
 * Checks VisibilityChecker's scheduling runnables on Robolectric's main looper, using a view that
 * is never shown and counts each visibility check. A failed check keeps the checker scheduled and
 * posts more checks. A pre-draw listener schedules a check and a release runnable cancels it
 * before it runs.
 */
package io.bidmachine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckerRunnableTest {
    private int checks;
    // A view that is never shown, so every check fails; it counts the checks made.
    private final VisibilityChecker slot = new VisibilityChecker(new View(RuntimeEnvironment.getApplication()) {
        @Override
        public boolean isShown() {
            checks++;
            return false;
        }
    });

    /**
     * Advances the main looper's clock so that posted delayed runnables run.
     */
    private void runLooperFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void failedCheckIsScheduledAgain() {
        // Marked as scheduled first, which is the state a running check expects.
        slot.isCheckerScheduled = true;
        new CheckerRunnable(slot).run();
        assertTrue(slot.isCheckerScheduled);
        runLooperFor(250);
        // Three checks within 250 ms of looper time show that each failure posts another one.
        assertEquals(3, checks);
    }

    @Test
    public void preDrawSchedulesACheckAndReleaseDropsIt() {
        ScheduleOnPreDrawListener listener = new ScheduleOnPreDrawListener(slot);
        // Returning true lets the draw go ahead.
        assertTrue(listener.onPreDraw());
        assertTrue(slot.isCheckerScheduled);
        new ReleaseRunnable(slot).run();
        runLooperFor(1000);
        // No check ran in a second, so the release removed the one scheduled.
        assertEquals(0, checks);
    }
}
