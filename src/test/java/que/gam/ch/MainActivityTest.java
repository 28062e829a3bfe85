package que.gam.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.actionbar.CardStack;
import app.cardlayout.CardActionThread;
import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;
import app.cardlayout.GameActionThread;
import que.gam.ch.ga.GameA;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does and runs its looper until the first turn waits for the player. */
    public static MainActivity start() throws InterruptedException {
        // The web server is this machine's closed port 1, so the start-up's stats upload fails at once.
        return start("127.0.0.1:1");
    }

    /** Starts the app with its web server setting at the given host:port; the fast animation keeps the deal short. */
    public static MainActivity start(String webServer) throws InterruptedException {
        return launch(webServer).get();
    }

    /** Starts the activity (with the test's preferences first, unless webServer is null) and waits as start() does. */
    public static ActivityController<MainActivity> launch(String webServer) throws InterruptedException {
        // Runs before the preferences are written, so no move thread of the earlier table writes
        // into this start.
        stopPlay(); // as in a new process, no table of an earlier test plays on into this start
        if (webServer != null) RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putString("G.server", webServer).putString("G.servDs", "127.0.0.1").putInt("G.anim", 70).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        waitForDealtTable();
        return controller;
    }

    /** Stops the table and waits for its move threads, so that none plays on into the next test. */
    public static void stopPlay() throws InterruptedException {
        // The table is locked before the join, so its threads are not expected to start new moves.
        if (DurakHelper.game != null) DurakHelper.game.locked = true;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof GameActionThread || thread instanceof CardActionThread) {
                // At most 20 s per thread: a stuck thread slows the next test but does not hang
                // it.
                thread.join(20000);
            }
        }
    }

    /**
     * The start-up work runs on threads that post back to the main looper, some of it delayed: runs the
     * looper's clock until the dealt table waits for the player's first move.
     */
    public static void waitForDealtTable() throws InterruptedException {
        // At most 600 rounds: 30 s of looper time, and 12 s of real time for the worker threads.
        // The loop ends without failing when the table never settles.
        for (int i = 0; i < 600 && !(DurakHelper.game instanceof GameA && !DurakHelper.game.busy); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A further second runs posts delayed past the moment the condition held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startShowsADealtGameAgainstTheComputer() throws Exception {
        MainActivity activity = start();
        assertTrue(DurakHelper.game instanceof GameA);
        assertSame(DurakHelper.game, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        int seats = 0;
        for (int seat = 1; seat <= 4; seat++) {
            CardHandLayout hand = DurakHelper.getSlot(seat);
            if (hand.active) {
                seats++;
                assertEquals(6, hand.size());
                assertSame(DurakHelper.game, hand.getCard(0).getParent());
            }
        }
        // Every active seat took six: two seats leave 24 in the deck, four leave 12.
        assertEquals(36 - 6 * seats, DurakHelper.playerSlots.size());
        // The deck's last card is the trump, shown face up.
        Card trump = DurakHelper.playerSlots.getCard(DurakHelper.playerSlots.size() - 1);
        assertTrue(trump.faceUp);
        assertEquals(CardStack.suit(trump.index), DurakHelper.trumpSuit);
    }

    @Test
    public void theSavedLevelAndNumberOfPlayersComeBack() {
        // get() without setup() runs no onCreate, so only syncPreferences moves these values.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        DurakHelper.computerLevel = 1;
        DurakHelper.numberOfPlayers = 4;
        activity.syncPreferences(true);
        // Zeroed, so the values read back can only come from what was saved.
        DurakHelper.computerLevel = DurakHelper.numberOfPlayers = 0;
        activity.syncPreferences(false);
        assertEquals(1, DurakHelper.computerLevel);
        assertEquals(4, DurakHelper.numberOfPlayers);
    }
}
