/*
 * Opens the About dialog from Options and checks what it draws and how its feedback box sends
 * text. The dialog is reached by tapping the options button and then type 5 inside Options. Its
 * canvas drawing is captured by a Canvas subclass, and its child TextViews are collected by
 * texts(). Feedback is then sent three ways: to a live local server, to a closed one, and with the
 * network off. The input is expected to empty only after a successful send.
 */
package que.gam.ch.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static que.gam.ch.StatsUploadTest.await;
import static que.gam.ch.StatsUploadTest.request;
import static que.gam.ch.StatsUploadTest.tap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.cardlayout.DurakHelper;
import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.R;
import que.gam.ch.StatsUploadTest;
import server.GameServer;
import strings.Texts;
import tasks.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class dlgAboutTest {

    /**
     * Collects the text of every TextView in the tree, depth first, after what was already drawn.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts(((ViewGroup) view).getChildAt(i), into);
    }

    @Test
    public void aboutShowsTheAppAndSendsFeedback() throws Exception {
        GameServer server = new GameServer(0);
        try {
            MainActivity activity = MainActivityTest.start(server.address());
            // Only ACTION_UP is sent; that is all the options button needs.
            DurakHelper.game.optionsButton.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            tap(DurakHelper.game.dialogFirst, 5);
            dlgAbout about = (dlgAbout) DurakHelper.game.dialogSecond;
            // A null frame bitmap makes the dialog draw its own bevel lines.
            about.frameBitmap = null; // no frame picture: the base draws its bevel lines
            List<String> shown = new ArrayList<>();
            List<Paint.Style> styles = new ArrayList<>();
            // The overridden drawText records each string and its paint style instead of drawing
            // it.
            about.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    shown.add(text);
                    styles.add(paint.getStyle());
                }
            });
            assertFalse(styles.contains(Paint.Style.STROKE)); // filled text, not outlines
            // The first two strings drawn are the app's name and the installed version name.
            assertEquals(activity.getString(R.string.app_name), shown.get(0));
            assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName, shown.get(1));
            texts(about, shown);
            for (int row = 32; row <= 35; row++) assertTrue(shown.contains(Texts.get(row)));

            // A reachable server receives the text as field a2 of a "msg" request, and the box is
            // then cleared.
            about.input.setText("Nice game");
            tap(about, 37);
            assertEquals("Nice game", request(server, "msg", "").get("a2"));
            await(() -> about.input.getText().length() == 0);

            // With the server closed, the send fails and the text must stay in the box.
            server.close();
            about.input.setText("Again");
            tap(about, 37);
            // Waits for the send's background task, found by its target, so its failure has been
            // posted before the looper runs.
            for (Thread task : Thread.getAllStackTraces().keySet())
                if (task instanceof BackgroundTask && ((BackgroundTask) task).target == about) task.join(30000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Again", about.input.getText().toString());

            // Offline, a toast shows Texts.get(28) and the text is kept.
            StatsUploadTest.offline();
            about.input.setText("Again");
            tap(about, 37);
            await(() -> Texts.get(28).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Again", about.input.getText().toString());
        } finally {
            server.close();
        }
    }
}
