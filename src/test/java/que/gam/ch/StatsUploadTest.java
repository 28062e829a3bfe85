/*
 * Runs the app against a local GameServer and checks the start-up stats upload, the reply handling
 * and the message-of-the-day dialog. Each test gets a fresh server whose received list records
 * every request. The static helpers await, request, tap and offline are shared with other test
 * classes: they poll the main looper until a condition holds, pick out a logged request, tap a
 * tmButton by type, and cut the network. The tests seed preferences or server replies first, start
 * the activity, then assert on both the requests and the app's state.
 */
package que.gam.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cardlayout.AdsState;
import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmButton;
import que.gam.ch.ga.GameA;
import que.gam.ch.dlg.dlgMssg;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest {
    /**
     * Recreated for each test and closed in stop, so no request from one test shows up in another.
     */
    GameServer server;

    @Before
    public void serve() throws Exception {
        server = new GameServer(0);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 50 ms looper time plus 50 ms real sleep, about 30 s. The sleep lets
        // background threads post their results.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** The first request the server received with this a0 and an a1 starting so, waiting for it. */
    public static Map<String, String> request(GameServer server, String a0, String a1) throws InterruptedException {
        // The same predicate serves the wait and the search, so the request returned is the one
        // that ended the wait.
        BooleanSupplier match = () -> server.received.stream().anyMatch(r -> a0.equals(r.get("a0")) && r.get("a1").startsWith(a1));
        await(match);
        return server.received.stream().filter(r -> a0.equals(r.get("a0")) && r.get("a1").startsWith(a1)).findFirst().get();
    }

    /** Taps the tmButton of this type inside the view, as a finger lifted off it. */
    public static void tap(View root, int type) {
        // Walks the whole view tree and taps every match, not just the first.
        if (root instanceof tmButton && ((tmButton) root).type == type) {
            // The button acts on ACTION_UP alone, so no DOWN event is sent.
            root.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), type);
        }
    }

    public static void offline() {
        // With no active network, the app sees itself as offline and skips its requests.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void startUploadsStatsAndShowsTheMessageOfTheDay() throws Exception {
        // A 40x30 PNG served as the message picture, so its width can be checked once loaded.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.pictures.put("motd.png", png.toByteArray());
        server.players.put("other", "Ann^0^80^0^0^0^0^0^0^".split("\\^", -1));
        server.message = "[mess]1[/mess][link]https://example.org/news[/link][img]http://" + server.address()
                + "/adv/motd.png[/img][text]Hello^world[/text]";
        // Class-1 stats of 40 games and 10 wins and class-2 stats of 40 and 30 should be uploaded
        // as 25 and 75 percent.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putString("G.name", "Bob").putInt("G.cla1g", 40).putInt("G.cla1w", 10).putInt("G.cla2g", 40).putInt("G.cla2w", 30).commit();
        MainActivity activity = MainActivityTest.start(server.address());
        await(() -> DurakHelper.game.messageDialog != null);

        Map<String, String> upload = request(server, "log", "a1");
        // 10/40 = 25 and 30/40 = 75, followed by the empty fields for the other modes.
        assertEquals("Bob^25^75^0^0^0^0^0^0^", upload.get("a2"));
        assertTrue(DurakHelper.userId.matches("que\\.gam\\.ch\\.[a-zA-Z]{6}"));
        assertEquals(DurakHelper.userId, upload.get("us"));
        // The best list is the uploaded player at 25 and the server's other player at 80, then
        // twelve empty fields. The app stores the same text under "best".
        assertEquals("Bob^25^Ann^80^" + "^".repeat(12), server.best());
        assertEquals(server.best(), activity.getPreferences(Context.MODE_PRIVATE).getString("best", ""));
        dlgMssg message = DurakHelper.game.messageDialog;
        assertEquals(2, message.type);
        assertNotNull(message.image);
        assertEquals(40, message.image.getWidth());
        message.onView(22, message.linkButton);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/news", view.getDataString());
        // Opening the link reports it to the server, without its scheme, as a separate request.
        assertEquals("example.org/news", request(server, "upgr1", "dm_ob_1").get("a2"));

        // The id is made once: the next start reads it back.
        String id = DurakHelper.userId;
        // Clearing the field forces loadOrCreateDeviceId to read the stored id instead of keeping
        // the one in memory.
        DurakHelper.userId = "";
        MainActivity.loadOrCreateDeviceId();
        assertEquals(id, DurakHelper.userId);
    }

    @Test
    public void upgradeFlagLocksTheNextDeal() throws Exception {
        MainActivity activity = MainActivityTest.start(server.address());
        // The next stats reply carries the upgrade flag, which the app keeps both in memory and in
        // preferences.
        server.upgrade = "1";
        MainActivity.sendStats(activity);
        assertTrue(DurakHelper.upgradeLock);
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("G.upgrade", 0));
        // A new deal opened under the flag stays locked and shows a type-0 message pointing to the
        // store page.
        activity.openGame(new GameA(activity), DurakHelper.generateDeckCode());
        await(() -> DurakHelper.game.messageDialog != null);
        assertTrue(DurakHelper.game.locked);
        assertEquals(0, DurakHelper.game.messageDialog.type);
        assertTrue(DurakHelper.game.messageDialog.url.startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void offlineShortOrBadRepliesChangeNothing() throws Exception {
        // Split on "|", this reply has seven fields.
        String[] reply = {"OK|||adMob|1|[text]hi[/text]|Ann^50^"};
        // Records each request through the parent and answers only "log" requests with the reply
        // under test.
        GameServer fake = new GameServer(0) {
            @Override
            protected String log(Map<String, String> fields) {
                super.log(fields);
                return "log".equals(fields.get("a0")) ? reply[0] : "OK";
            }
        };
        try {
            MainActivity activity = MainActivityTest.start(fake.address());
            SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
            // Seven fields: nothing is applied.
            assertFalse(DurakHelper.upgradeLock);
            assertEquals("", prefs.getString("best", ""));
            // An empty field 4 ends the reading after the ad network; the failure is reported.
            reply[0] = "OK|||adMob||[text]hi[/text]|Ann^50^||";
            // Set false first, so the true afterwards shows the ad-network field was read before
            // parsing stopped.
            AdsState.useAppodeal = false;
            MainActivity.sendStats(activity);
            assertTrue(AdsState.useAppodeal);
            assertEquals("", prefs.getString("best", ""));
            // The stopped parse is reported to the server as an "err" request.
            request(fake, "err", "A_sl");
            // Offline nothing is sent.
            offline();
            // Count before the call; no request may be added while offline.
            int sent = fake.received.size();
            MainActivity.sendStats(activity);
            assertEquals(sent, fake.received.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(DurakHelper.game.messageDialog);
        } finally {
            fake.close();
        }
    }
}
