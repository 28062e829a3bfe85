/*
 * Drives every setting of the Options dialog through its own widgets and checks the app's static
 * state. It then restarts the activity with its saved preferences and checks the settings are
 * still in force. The app controller is kept per test, so open() launches only once and restart()
 * destroys and relaunches without resetting preferences. Touch helpers build MotionEvents with
 * real uptime offsets and idle both the looper clock and the wall clock, because the pickers'
 * scroll settling reads real time. Network side effects are caught with a loopback ServerSocket.
 */
package que.gam.ch.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.cardlayout.DurakHelper;
import online.WorkerThread;
import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.R;
import que.gam.ch.controls.tmImgView;
import que.gam.ch.controls.tmSet;
import que.gam.ch.ga.dlgJoinA;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJoinB;
import que.gam.ch.join.dlgJoinO;
import que.gam.ch.join.dlgJoinW;
import strings.Texts;

/** Each setting is made through the Options dialog's own widgets, and found in force after a restart. */
@RunWith(RobolectricTestRunner.class)
public class dlgOptsTest {
    /**
     * Kept between open() and restart() within a test; a new test instance starts with it null.
     */
    private ActivityController<MainActivity> app;

    /**
     * Each round runs 150 ms of looper time and sleeps 50 ms.
     */
    private static void idle(int rounds) throws InterruptedException {
        // Real time passes too: the scroll settle check reads the wall clock.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            Thread.sleep(50);
        }
    }

    private static void touch(View v, int action, float x, long time) {
        // The event time is now plus the offset, so a drag's steps are spaced in time as a slow
        // finger's would be.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis() + time, action, x, 2, 0));
    }

    /**
     * A DOWN and UP at the same point, then four idle rounds for the click to take effect.
     */
    private static void tap(View v) throws InterruptedException {
        touch(v, MotionEvent.ACTION_DOWN, 2, 0);
        touch(v, MotionEvent.ACTION_UP, 2, 0);
        idle(4);
    }

    /** A slow finger drag of the picker's strip, nearly two items to the left. */
    private static void drag(tmSet set) throws InterruptedException {
        // Five points at 2, 1.55, 1.1, 0.65 and 0.2 item widths, one second apart, end the drag
        // 1.8 items left of where it began.
        for (int i = 0; i <= 4; i++) touch(set.scroller, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, set.itemWidth * (2 - i * 0.45f), i * 1000);
        touch(set.scroller, MotionEvent.ACTION_UP, set.itemWidth * 0.2f, 5000);
        // Sixteen rounds give the strip time to settle on an item.
        idle(16);
    }

    /** Draws the screen once, as a frame would. */
    private static void draw() {
        // A real draw pass, so views marked dirty are redrawn and layouts are applied.
        DurakHelper.game.getRootView().draw(new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)));
    }

    private static ViewGroup row(dlgOpts options, int kind) {
        // The rows sit in order in the scroll view's single child, kind 1 at index 0.
        return (ViewGroup) ((ViewGroup) options.scroll.getChildAt(0)).getChildAt(kind - 1);
    }

    private dlgOpts open() throws InterruptedException {
        // Launching writes the test preferences; later opens reuse the running activity.
        if (app == null) app = MainActivityTest.launch("127.0.0.1:1");
        tap(DurakHelper.game.optionsButton);
        return (dlgOpts) DurakHelper.game.dialogFirst;
    }

    private void restart() throws InterruptedException {
        // launch(null) leaves preferences alone, so whatever the dialog saved is read back.
        app.pause().stop().destroy();
        app = MainActivityTest.launch(null);
    }

    @Test
    public void languageChangesTheTextsTheRulesAndTheServerRequests() throws Exception {
        dlgOpts options = open();
        draw();
        // Four taps on the language button move four steps along Texts.languages.
        for (int i = 0; i < 4; i++) tap(((ViewGroup) row(options, 1).getChildAt(2)).getChildAt(1));
        assertEquals("Русский", Texts.languages[Texts.languageId][1]);
        assertEquals("Звук", Texts.get(10));
        // Checked after draw(): the change marks the label for redrawing.
        assertTrue(row(options, 1).getChildAt(0).isDirty()); // the Rules label waits to be redrawn
        // A loopback socket stands in for the web server to capture the first request of the
        // restarted app.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            app.pause().stop().destroy();
            // Resetting the in-memory language makes the restart prove it reads the choice back
            // from preferences.
            Texts.languageId = 0;
            app = MainActivityTest.launch("127.0.0.1:" + server.getLocalPort());
            server.setSoTimeout(20000);
            try (Socket request = server.accept()) {
                // The first request line carries the chosen language as la=ru.
                assertTrue(new BufferedReader(new InputStreamReader(request.getInputStream())).readLine().contains("&la=ru&"));
            }
        }
        assertEquals("Выйти из игры?", Texts.get(52));
        options = open();
        // The rules label opens a browser on the article for the current language.
        tap(row(options, 1).getChildAt(0));
        Intent rules = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertTrue(rules.getDataString().startsWith("http://ru.wikipedia.org/"));

        // One more tap moves to the next language, and both Texts and the drawn dialog switch to
        // it.
        tap(((ViewGroup) row(options, 1).getChildAt(2)).getChildAt(1));
        assertEquals("Čeština", Texts.languages[Texts.languageId][1]);
        assertEquals("Zvuk", Texts.get(10));
        List<String> shown = new ArrayList<>();
        // Records every string the dialog draws, to show the labels were redrawn in the new
        // language.
        options.draw(new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shown.add(text);
            }
        });
        assertTrue(shown.toString(), shown.contains("Zvuk") && shown.contains("Podle barev"));
    }

    @Test
    public void soundAnimationAndSortingAreKept() throws Exception {
        dlgOpts options = open();
        // One tap each on the sound and animation spinners and on the sort button, then all three
        // are checked after a restart.
        tap(options.sound.spin.getChildAt(1));
        tap(options.animation.spin.getChildAt(0));
        tap(options.sorting.button);
        assertEquals(8, options.sorting.button.type);
        restart();
        assertTrue(DurakHelper.soundOff);
        // The animation choice made above comes back as a duration of 210.
        assertEquals(210, DurakHelper.animDuration);
        assertTrue(DurakHelper.sortByRank);
        assertEquals(8, open().sorting.button.type);
    }

    @Test
    public void shareSendsTheStoreLinkBySms() throws Exception {
        tap(open().share.button);
        Intent share = shadowOf(app.get()).getNextStartedActivity();
        assertEquals("sms:", share.getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=que.gam.ch", share.getStringExtra("sms_body"));
    }

    @Test
    public void nameAndGenderAreKept() throws Exception {
        dlgOpts options = open();
        // The name is cleaned on commit: the leading space, the hyphen and the "!" are dropped,
        // while the inner space and the digit are kept.
        options.photoName.editText.setText(" Ann-Marie 2!");
        tap(options.photoName.genderIcon);
        assertFalse(DurakHelper.male);
        // The icon switches to the shared female picture itself, not a copy.
        assertSame(DurakHelper.femaleFoto, ((BitmapDrawable) options.photoName.genderIcon.getDrawable()).getBitmap());
        // Child 1 of the mode row commits the settings.
        tap(options.mode.getChildAt(1));
        assertEquals("AnnMarie 2", DurakHelper.playerName);
        restart();
        // After a restart, the cleaned name labels seat 1.
        assertEquals("AnnMarie 2", DurakHelper.game.labelSeat1.getText());
        assertFalse(DurakHelper.male);
        assertEquals("AnnMarie 2", open().photoName.editText.getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedAndTheListScrollsToIt() throws Exception {
        dlgOpts options = open();
        // A name of spaces counts as empty.
        options.photoName.editText.setText("  ");
        tap(options.mode.getChildAt(1));
        draw();
        assertEquals(Texts.get(54), ShadowToast.getTextOfLatestToast());
        // The list scrolls to the name row, at (int)(6 * 1.2 * unitSize) pixels down.
        assertEquals((int) (6 * 1.2 * DurakHelper.unitSize), options.scroll.getScrollY());
        // Because the name is refused, no mode dialog opens.
        assertEquals(null, DurakHelper.game.dialogSecond);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNGs, so the kept picture is compared by its pixels
    public void avatarIsPickedFromTheGallery() throws Exception {
        // A copy of a bundled PNG in the camera folder is what the gallery finds.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/me.png");
        picture.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/drawable-nodpi/foto_w.png"), picture.toPath());
        dlgOpts options = open();
        tap(options.photoName.photo);
        idle(8); // the photo widens on its own thread before the strip is filled
        assertNull(options.photoName.photo.bitmap); // none kept yet: the gender's default is drawn and sent
        assertTrue(sentPhoto().sameAs(DurakHelper.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto));
        ViewGroup strip = (ViewGroup) ((ViewGroup) options.photoName.photo.getChildAt(0)).getChildAt(0);
        // The strip holds three pictures: the male default first and the camera photo third.
        assertEquals(3, strip.getChildCount());
        assertSame(DurakHelper.maleFoto, ((tmImgView) strip.getChildAt(0)).bitmap);
        // While the gallery is open, the name box is hidden.
        assertEquals(View.INVISIBLE, options.photoName.editText.getVisibility());
        // Picking the third picture keeps it, closes the gallery and shows the name box again.
        tap(strip.getChildAt(2));
        idle(8);
        assertSame(((tmImgView) strip.getChildAt(2)).bitmap, options.photoName.photo.bitmap);
        assertFalse(options.photoName.photo.galleryOpen);
        assertEquals(View.VISIBLE, options.photoName.editText.getVisibility());
        restart();
        options = open();
        // After a restart, the kept picture loads in the background, so the test waits up to 100
        // rounds for it.
        for (int i = 0; i < 100 && options.photoName.photo.bitmap == null; i++) idle(1);
        assertTrue(options.photoName.photo.bitmap.sameAs(((tmImgView) strip.getChildAt(2)).bitmap));
        assertTrue(sentPhoto().sameAs(options.photoName.photo.bitmap));
    }

    /** The picture in the "foto_" frame that a seat other than 1 sends to the table's host. */
    private static Bitmap sentPhoto() throws Exception {
        // Saved so the seat can be restored after the send is faked as coming from seat 2.
        int seat = DurakHelper.playerSeat;
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
             Socket host = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
             Socket guest = server.accept()) {
            // The app writes to hostSocket; guest is the host's end the frame is read from.
            DurakHelper.hostSocket = host;
            DurakHelper.playerSeat = 2;
            // Run on this thread, so the frame is written before readMessage reads it.
            new WorkerThread(null, 0).run();
            byte[] frame = GameO.readMessage(guest.getInputStream());
            // The frame starts with the 7-byte label for seat 2, and the image follows.
            assertEquals("foto_2_", new String(frame, 0, 7));
            // The picture is decoded from byte 7 up to 3 bytes before the end.
            return BitmapFactory.decodeByteArray(frame, 7, frame.length - 10);
        } finally {
            // Restored even on failure, so later code neither writes to the closed socket nor runs
            // as seat 2.
            DurakHelper.hostSocket = null;
            DurakHelper.playerSeat = seat;
        }
    }

    @Test
    public void tableBackgroundAndCardSetAreKept() throws Exception {
        dlgOpts options = open();
        options.photoName.editText.setText("Ann");
        idle(4); // the pickers fill a second after the dialog opens
        // Each drag moves its picker 1.8 items, so it settles on item 2.
        drag(options.boardSet);
        drag(options.cardSet);
        assertEquals(2, options.boardSet.selected);
        tap(options.mode.getChildAt(1));
        // The chosen background and card set are loaded from their resources at once, and again
        // after the restart.
        assertEquals(R.drawable.bg2, shadowOf(DurakHelper.background).getCreatedFromResId());
        assertEquals(R.drawable.c0, shadowOf(DurakHelper.cards[0].bitmap).getCreatedFromResId());
        assertEquals(R.drawable.c36, shadowOf(DurakHelper.mastBitmaps[4]).getCreatedFromResId());
        restart();
        assertEquals(R.drawable.bg2, shadowOf(DurakHelper.background).getCreatedFromResId());
        assertEquals(R.drawable.c0, shadowOf(DurakHelper.cards[0].bitmap).getCreatedFromResId());
        options = open();
        idle(4);
        // The reopened card picker is scrolled back to the saved item, two item widths in.
        assertEquals(2 * (int) options.cardSet.itemWidth, options.cardSet.scroller.getScrollX());
    }

    @Test
    public void okOpensTheChosenModesDialog() throws Exception {
        dlgOpts options = open();
        options.photoName.editText.setText("Ann");
        // Each pass of the loop expects the next mode's dialog.
        Class<?>[] dialogs = {dlgJoinA.class, dlgJoinB.class, dlgJoinW.class, dlgJoinO.class};
        for (Class<?> dialog : dialogs) {
            // OK opens the dialog of the chosen mode as the second dialog over Options.
            tap(options.mode.getChildAt(1));
            assertSame(dialog, DurakHelper.game.dialogSecond.getClass());
            // Back closes only that dialog; Options stays open as the first one.
            app.get().onBackPressed();
            idle(4);
            assertSame(options, DurakHelper.game.dialogFirst);
            assertEquals(null, DurakHelper.game.dialogSecond);
            // The mode button moves on to the next mode before the next pass.
            tap(options.mode.button);
        }
        // The network threads the mode dialogs started, in app.net or named WifiThread, must all
        // end after their dialogs close.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().matches("app\\.net\\..*|.*WifiThread")) {
                thread.join(5000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }
}
