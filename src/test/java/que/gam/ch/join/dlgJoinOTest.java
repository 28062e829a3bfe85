package que.gam.ch.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static que.gam.ch.StatsUploadTest.await;
import static que.gam.ch.StatsUploadTest.tap;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cardlayout.CardActionThread;
import app.cardlayout.DurakHelper;
import que.gam.ch.Card;
import que.gam.ch.Game;
import que.gam.ch.MainActivityTest;
import server.Lobby;
import strings.Texts;
import tasks.CommandRunnable;

@RunWith(RobolectricTestRunner.class)
public class dlgJoinOTest {

    /** The other phone: a scripted user of the lobby. */
    static final class Phone extends Thread implements AutoCloseable {
        final Socket socket;
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();

        /**
         * The lobby gives out ports in two steps. The id is sent on Lobby.PORT, the reply is the
         * table's port as decimal text, and the first socket is closed before connecting there.
         */
        Phone(String id, String key) throws IOException {
            int port;
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), Lobby.PORT)) {
                Lobby.write(s.getOutputStream(), id.getBytes(StandardCharsets.UTF_8));
                port = Integer.parseInt(new String(Lobby.read(s.getInputStream()), StandardCharsets.UTF_8));
            }
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            send("name_" + key);
            start();
        }

        void send(String frame) throws IOException {
            Lobby.write(socket.getOutputStream(), frame.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void run() {
            try {
                // The loop ends on a null frame. An IOException, as after close(), ends the thread
                // quietly.
                for (byte[] f = Lobby.read(socket.getInputStream()); f != null; f = Lobby.read(socket.getInputStream())) {
                    String frame = new String(f, StandardCharsets.UTF_8);
                    // Country queries are answered with Norway and never queued. That is why Ann's
                    // list entries read "0Ann|Norway|peerAnn|".
                    if (frame.equals("coun")) send("coun_Norway");
                    else got.add(frame);
                }
            } catch (IOException closed) {
            }
        }

        /** The next frame starting so, running the app's main looper meanwhile (at most 20 s). */
        String next(String start) throws InterruptedException {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                String frame = got.poll(50, TimeUnit.MILLISECONDS);
                // Frames that don't match are dropped for good.
                if (frame != null && frame.startsWith(start)) return frame;
            }
            throw new AssertionError("no " + start);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    private static TextView row(View view, String text) {
        // The search goes depth first and returns the first TextView whose text equals the given
        // text exactly, or null when there is none.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** When the defender takes, Bob taps the table: he adds no more cards. */
    private static void throwInNothing() throws InterruptedException {
        await(() -> DurakHelper.lastMove > 0 && DurakHelper.game.canInteract);
        DurakHelper.game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void onlineGameThroughTheLobby() throws Exception {
        DurakHelper.lastLoserSeat = 4; // as on a fresh start: no earlier test's loser leads the turn order
        Lobby lobby = new Lobby(190);
        try (Phone ann = new Phone("peerAnn", "0Ann")) {
            // commit() writes the name before start reads it, so the app's player is Bob.
            RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putString("G.name", "Bob").commit();
            MainActivityTest.start();
            String me = DurakHelper.userId;
            new Handler(Looper.getMainLooper()).post(new CommandRunnable(DurakHelper.game, 14, 2));
            shadowOf(Looper.getMainLooper()).idle();
            dlgJoinO join = (dlgJoinO) DurakHelper.game.dialogSecond;
            // Both in the list.
            String bob = "1Bob|" + Locale.getDefault().getDisplayCountry(Locale.US) + "|" + me + "|";
            assertEquals("list_0Ann|Norway|peerAnn|" + bob, ann.next("list_0Ann|Norway|peerAnn|" + bob));
            await(() -> row(join.list, "Ann") != null);
            // Invited, Ann declines, then accepts.
            row(join.list, "Ann").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tap(join, 11);
            assertEquals("invi_" + me + "_1Bob_peerAnn", ann.next("invi_"));
            // The "_0_" refuses, and toast 57 follows. Ann must be picked again before the next
            // invite.
            ann.send("join_" + me + "_0_peerAnn");
            await(() -> Texts.get(57).equals(ShadowToast.getTextOfLatestToast()));
            row(join.list, "Ann").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tap(join, 11);
            ann.next("invi_");
            ann.send("join_" + me + "_1_peerAnn");
            assertEquals("stol_2_Bob_Ann_", ann.next("stol_"));
            assertEquals("game_0_0", ann.next("game_"));
            await(() -> join.state == 6 && join.refreshButton.getParent() != null);
            tap(join, 2);
            shadowOf(Looper.getMainLooper()).idle();
            tap(join, 3);
            // The server's deal: Bob at seat 1, Ann at 3, the first 12 cards in their hands, the last one trump.
            String[] deal = ann.next("play_3_0_0_").split("_", -1);
            assertEquals("1Bob__0Ann_", deal[6] + "_" + deal[7] + "_" + deal[8] + "_" + deal[9]);
            await(() -> DurakHelper.game instanceof Game1 && !DurakHelper.game.busy);
            Set<String> hands = new TreeSet<>();
            for (int i = 0; i < 6; i++) {
                // Indices are padded to two digits to match the two-character pairs of the deck
                // code.
                hands.add(String.format("%02d", DurakHelper.slotOne.getCard(i).index));
                hands.add(String.format("%02d", DurakHelper.slotThree.getCard(i).index));
            }
            // The first 24 characters are 12 cards. The regex cuts them into pairs, so "0512"
            // gives "05" and "12". Sets are compared because the hands are not kept in deal order.
            assertEquals(new TreeSet<>(Arrays.asList(deal[5].substring(0, 24).split("(?<=\\G..)"))), hands);
            // Taken from 70, the pair follows 35 others and must be the card at stock place 23.
            assertEquals(Integer.parseInt(deal[5].substring(70)), DurakHelper.playerSlots.getCard(23).index);

            // Bob leads a card, Ann takes it.
            assertEquals(1, DurakHelper.moverSeat);
            Card lead = DurakHelper.slotOne.getCard(0);
            new CardActionThread(1, lead).start();
            assertEquals("move_1_" + lead.index, ann.next("move_"));
            ann.send("take_3_0");
            throwInNothing();
            assertEquals("nadd_1_0", ann.next("nadd_"));
            await(() -> DurakHelper.slotThree.size() == 7 && DurakHelper.slotOne.size() == 6 && !DurakHelper.game.busy);

            // The game is cut short: the stock is gone and Bob keeps one card, which Ann takes too. Bob has won.
            Game first = DurakHelper.game;
            DurakHelper.playerSlots.clear();
            while (DurakHelper.slotOne.size() > 1) DurakHelper.slotOne.stack.removeCard(DurakHelper.slotOne.getCard(1));
            new CardActionThread(1, DurakHelper.slotOne.getCard(0)).start();
            ann.next("move_");
            ann.send("take_3_0");
            await(() -> first.statsDialog != null);
            assertTrue(first.statsDialog.compact);
            assertEquals("1 / 1", first.statsDialog.stats1);

            // A tap closes the statistics, the next one on the finished table asks the server for the next round.
            MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
            first.onTouchEvent(tap);
            await(() -> first.statsDialog == null);
            first.onTouchEvent(tap);
            assertTrue(ann.next("play_3_0_0_").endsWith("_1Bob__0Ann_"));
            await(() -> DurakHelper.game != first && DurakHelper.game instanceof Game1 && !DurakHelper.game.busy);
            assertEquals(6, DurakHelper.slotOne.size());

            // Ann is lost during the game: the server tells the table, which ends with the toast that a player has left.
            ann.close();
            await(() -> DurakHelper.hostSocket == null && ShadowToast.showedToast(Texts.get(50)));
        } finally {
            lobby.close();
            GameO.disconnectAll();
            // Ann lost the first game, so she would lead the next one: the tests after this one deal as from a fresh start.
            DurakHelper.lastLoserSeat = 4;
        }
    }

    @Test
    public void serverAwayOrFullOrAnInvitationAcceptedThenTheHostLost() throws Exception {
        MainActivityTest.start();
        String me = DurakHelper.userId;
        // No server: toast 28; no free port: toast 27.
        new Handler(Looper.getMainLooper()).post(new CommandRunnable(DurakHelper.game, 14, 2));
        await(() -> Texts.get(28).equals(ShadowToast.getTextOfLatestToast()));
        // With a lobby that has no free port, a fresh dialog shows toast 27 instead of 28.
        Lobby lobby = new Lobby(0);
        try {
            new dlgJoinO();
            await(() -> Texts.get(27).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            lobby.close();
        }
        // The open dialog is closed first, so the command below opens a new one against the new
        // lobby.
        DurakHelper.game.closeDialogs();
        await(() -> DurakHelper.game.dialogSecond == null);
        lobby = new Lobby(190);
        try (Phone ann = new Phone("peerAnn", "0Ann")) {
            new Handler(Looper.getMainLooper()).post(new CommandRunnable(DurakHelper.game, 14, 2));
            ann.next("list_0Ann|Norway|peerAnn|1|");
            // Ann invites the app, which accepts.
            ann.send("invi_peerAnn_0Ann_" + me);
            await(() -> DurakHelper.game.inviteDialog != null);
            tap(DurakHelper.game.inviteDialog, 11);
            assertEquals("stol_2_Ann__", ann.next("stol_"));
            assertEquals("join_peerAnn_1_" + me, ann.next("join_"));
            // Ann is lost: the server ends her table, and the app is back in the lobby.
            ann.close();
            await(() -> Texts.get(50).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            lobby.close();
            GameO.disconnectAll();
        }
    }
}
