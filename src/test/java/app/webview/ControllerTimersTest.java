/*
 * Checks two main-looper timers using Robolectric's paused clock: a touch-up in the configured
 * close corner starts a two-second timer that forces a close unless the controller's n flag is set
 * first, and a global timer reports a download timeout after 200 seconds.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.ironsource.environment.h_2;
import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.controller.x_2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControllerTimersTest {
    private final x_2 controller = new x_2(RuntimeEnvironment.getApplication());

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touchUp(TouchCloseListener listener, int x, int y) {
        // onTouch must return false, so the touch is not consumed.
        assertFalse(listener.onTouch(controller, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0)));
    }

    @Test
    public void closeCornerTouchStartsTimerThatForcesCloseAfterTwoSecondsUnlessClosed() {
        // Sets a 40 by 40 close area in the bottom-right corner; a touch at 5, 5 is outside it and
        // starts no timer.
        controller.p = 40;
        controller.q = 40;
        controller.r = "bottom-right";
        TouchCloseListener listener = new TouchCloseListener(controller);
        touchUp(listener, 5, 5);
        assertNull(controller.o);

        touchUp(listener, h_2.m() - 5, h_2.n() - 5);
        // At 1999 ms nothing has loaded; one more millisecond reaches the two-second mark and
        // forceClose is loaded.
        idle(1999);
        assertNull(shadowOf(controller).getLastLoadedUrl());
        idle(1);
        assertEquals(x_2.n("forceClose"), shadowOf(controller).getLastLoadedUrl());

        controller.loadUrl("about:blank");
        touchUp(listener, h_2.m() - 5, h_2.n() - 5);
        // Setting n before the timer fires suppresses forceClose, and the timer resets n to false.
        controller.n = true;
        idle(2000);
        assertEquals("about:blank", shadowOf(controller).getLastLoadedUrl());
        assertFalse(controller.n);
    }

    @Test
    public void globalTimerReportsDownloadTimeoutAfter200Seconds() {
        g_2 manager = new g_2();
        new GlobalTimeoutTimer(manager).start();
        // One millisecond short of 200 seconds no failure is reported yet.
        idle(199_999);
        assertNull(manager.failure);
        idle(1);
        assertEquals("controller html - download timeout", manager.failure);
    }
}
