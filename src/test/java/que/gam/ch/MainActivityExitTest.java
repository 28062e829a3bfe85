/*
 * Drives MainActivity through its back-button and cookies-notice paths and checks the dialogs
 * Robolectric records. The first test opens Options, presses back twice and answers the exit
 * question. The second closes the notice and starts the activity again with the kept preferences.
 * Both rely on MainActivityTest to launch the app and wait for the dealt table, and on idle() to
 * run delayed posts.
 */
package que.gam.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.cardlayout.DurakHelper;
import que.gam.ch.dlg.dlgOpts;
import strings.Texts;

/** Back closes the top dialog and then asks before leaving; the cookies notice shows until closed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExitTest {

    /**
     * Runs one second of the main looper's clock, so delayed posts such as dialog closing take
     * effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void backClosesTheDialogThenYesLeavesTheGame() throws Exception {
        MainActivity activity = MainActivityTest.start();
        // A lifted finger is enough for the options button to open its dialog.
        DurakHelper.game.optionsButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(DurakHelper.game.dialogFirst instanceof dlgOpts);
        // Kept to show the first back press closes Options without touching the notice dialog.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        activity.onBackPressed();
        idle();
        assertEquals(null, DurakHelper.game.dialogFirst);
        // The latest alert is still the notice, so no exit question appeared on the first press.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        // The second press, with no dialog left, shows the exit question.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Texts.get(52), shadowOf(exit).getTitle());
        assertEquals(Texts.get(24), exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(Texts.get(23), exit.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertFalse(activity.isFinishing());
        // Only the positive answer finishes the activity; until then isFinishing stays false.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cookiesNoticeShowsUntilItIsClosed() throws Exception {
        // Launching with a web server address writes the test preferences, so the notice is shown
        // as on a first start.
        ActivityController<MainActivity> app = MainActivityTest.launch("127.0.0.1:1");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Cookies", shadowOf(notice).getTitle());
        // Closing through the neutral button is what records that the notice was seen.
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        app.pause().stop().destroy();
        // launch(null) keeps the saved preferences, so the notice is not shown again and the
        // latest alert is still the old one.
        MainActivityTest.launch(null);
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
    }
}
