/*
 * Drives the Wi-Fi lobby (dlgJoinW) and the networked tables (GameO, Game1, Game3) against a peer
 * played by the test over loopback sockets. Network discovery is faked with ShadowNsdManager. The
 * peer exchanges text frames such as invi_, join_, stol_, game_, play_, move_, take_, nadd_ and
 * audi_, written by GameO.writeBytes and read by GameO.readMessage. The peer socket, the lobby and
 * the activity are kept in fields so that stop can close the socket, stop the spinner thread, stop
 * and destroy the activity, release the chat player and reset static seat counters.
 */
package que.gam.ch.join;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;

import app.cardlayout.CardActionThread;
import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;
import app.cardlayout.GameActionThread;
import que.gam.ch.Game;
import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.dlg.dlgChat;
import strings.Texts;
import tasks.CommandRunnable;

@RunWith(RobolectricTestRunner.class)
public class WifiGameTest {
    private MainActivity activity;
    /**
     * The test's end of the connection. It is either accepted from the app's invitation or opened
     * to the lobby's registered port.
     */
    private Socket peer;
    private dlgJoinW lobby;

    @After
    public void stop() throws Exception {
        // Closed first, so the app's side of the link sees the end before the activity stops.
        if (peer != null) peer.close();
        // A lobby that opened a table leaves its busy spinner on: stop its thread, so it posts nothing into later tests.
        if (lobby != null && lobby.progress != null) lobby.progress.running = false;
        // Nothing more to tear down when a test never opened the lobby.
        if (activity == null) return;
        // The activity stops as Android stops it: the lobby stops listening, the game's links close.
        activity.onStop();
        activity.onDestroy();
        // The lobby's listening socket is static, so it must be cleared here or later tests would
        // find it set.
        assertNull(dlgJoinW.serverSocket);
        // Only an exit releases the clip player: release it, so a later clip's start is not the one of this test.
        SoundPlayer.releaseChatPlayer();
        // The leave test ends with seatsLeft at 1. Both statics are reset so each test starts at
        // zero.
        GameO.seatsLeft = DurakHelper.playersPending = 0;
    }

    /** Starts the app and picks Wi-Fi in the options, as their OK button does. */
    private dlgJoinW openLobby() throws Exception {
        activity = MainActivityTest.start();
        // Runs on the test thread rather than being posted. Idling then lets anything it queued
        // open dialogSecond before the field is read.
        new CommandRunnable(DurakHelper.game, 15, 2).run();
        shadowOf(Looper.getMainLooper()).idle();
        return lobby = (dlgJoinW) DurakHelper.game.dialogSecond;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds: about 12 s of real time and 30 s of virtual time. Unlike
        // GameATest it adds no idle after the condition holds.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean dealt(Class<?> table) {
        // Two players are dealt 12 of 36 cards, so the deck holds 24 and this phone's own seat
        // holds six. busy must be false so the deal has finished.
        return table.isInstance(DurakHelper.game) && !DurakHelper.game.busy && DurakHelper.playerSlots.size() == 24
                && DurakHelper.getSlot(DurakHelper.playerSeat).size() == 6;
    }

    private void send(byte[] frame) throws Exception {
        // Goes through the same GameO.writeBytes the app uses, so the frame carries whatever
        // framing readMessage expects.
        GameO.writeBytes(peer.getOutputStream(), frame);
    }

    /** The peer's next frame other than a photo, without its end mark. */
    private byte[] frame() throws Exception {
        byte[] b;
        do {
            b = GameO.readMessage(peer.getInputStream());
        } while (new String(b, 0, Math.min(4, b.length)).equals("foto"));
        // Drops the three-byte end mark. Math.max makes a frame shorter than the mark give an
        // empty array rather than a negative-size error.
        return Arrays.copyOf(b, Math.max(0, b.length - 3));
    }

    private String read() throws Exception {
        return new String(frame());
    }

    /** Seat's hand holds the deck's cards that the deal gives it, every second one from the start. */
    private static void assertHand(int seat, String deck, int first) {
        CardHandLayout hand = DurakHelper.getSlot(seat);
        int[] want = new int[6], have = new int[6];
        for (int i = 0; i < 6; i++) {
            // Two digits per card, with the seats dealt in turn, so the seat's i-th card starts at
            // 4 * i + 2 * first. With first 1 and i 2 that is characters 10 and 11.
            want[i] = Integer.parseInt(deck.substring(4 * i + 2 * first, 4 * i + 2 * first + 2));
            have[i] = hand.getCard(i).index;
        }
        // Both arrays are sorted so that the hand's order does not matter.
        Arrays.sort(want);
        Arrays.sort(have);
        assertArrayEquals(want, have);
    }

    /** The peer invites this phone on the port its service gives; the user answers in dlgInvite. */
    private dlgJoinW invited(boolean accept) throws Exception {
        dlgJoinW lobby = openLobby();
        ShadowNsdManager nsd = Shadow.extract(lobby.nsdManager);
        NsdServiceInfo own = nsd.getRegisteredServiceInfo(dlgJoinW.registrationListener);
        assertEquals(dlgJoinW.SERVICE_NAME, own.getServiceName());
        peer = new Socket(InetAddress.getLoopbackAddress(), own.getPort());
        // With a 20 s timeout, a reply that never comes fails read instead of hanging the test.
        peer.setSoTimeout(20000);
        send("invi_0Peer".getBytes());
        until(() -> DurakHelper.game.inviteDialog != null);
        // 11 accepts and 56 declines. The app answers with a join frame that ends _1 or _0.
        DurakHelper.game.inviteDialog.onView(accept ? 11 : 56, null);
        assertEquals("join_1" + DurakHelper.playerName + (accept ? "_1" : "_0"), read());
        return lobby;
    }

    /** The app joins the peer's table: the deal opens this phone's table at the seat the peer gives. */
    private void joined() throws Exception {
        dlgJoinW lobby = invited(true);
        // The same code goes into the play frame and into assertHand, so the hand can be checked
        // against it.
        String deck = DurakHelper.generateDeckCode().substring(6);
        send(("stol_2_Peer_" + DurakHelper.playerName + "_").getBytes());
        send("game_0_1".getBytes());
        until(() -> lobby.footerView.getText().toString().equals("Peer\n" + DurakHelper.playerName + "\n")
                && lobby.toggleButton.type == 16 && lobby.flagButton.type == 19);
        // The app answers the deal with over before opening its table at seat 3, which takes the
        // second card of each pair (first 1).
        send(("play_3_1_0_4_" + deck + "_0Peer__1" + DurakHelper.playerName + "_").getBytes());
        assertEquals("over", read());
        until(() -> dealt(Game3.class));
        assertEquals(3, DurakHelper.playerSeat);
        assertHand(3, deck, 1);
    }

    @Test
    public void hostingFindsThePeerDealsPlaysAndSeesItLeave() throws Exception {
        dlgJoinW lobby = openLobby();
        // Port 0 picks a free port, and the backlog is 1. The listening socket closes at the end
        // of the block, while the accepted peer socket stays open.
        try (ServerSocket peerServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The system reports the peer's game, this phone's own one and a printer.
            for (String name : new String[] {"durak_Peer", dlgJoinW.SERVICE_NAME, "printer"}) {
                NsdServiceInfo info = new NsdServiceInfo();
                info.setServiceName(name);
                info.setServiceType("_http._tcp.");
                lobby.discoveryListener.onServiceFound(info);
            }
            until(() -> lobby.list.content.getChildCount() > 0);
            // Of the three reported services, only one row appears, and it reads Peer.
            assertEquals(1, lobby.list.content.getChildCount());
            TextView row = (TextView) lobby.list.content.getChildAt(0);
            assertEquals("Peer", row.getText().toString());
            row.performClick();
            lobby.onView(11, lobby.inviteButton);
            NsdServiceInfo info = lobby.selectedService;
            info.setHost(InetAddress.getLoopbackAddress());
            info.setPort(peerServer.getLocalPort());
            ((ShadowNsdManager) Shadow.extract(lobby.nsdManager)).getResolveListeners(info).get(0).onServiceResolved(info);
            peer = peerServer.accept();
        }
        peer.setSoTimeout(20000);
        assertEquals("invi_1" + DurakHelper.playerName, read());
        send("join_1Peer_1".getBytes());
        assertEquals("stol_2_" + DurakHelper.playerName + "_Peer_", read());
        until(() -> lobby.refreshButton.getParent() != null);
        lobby.onView(2, lobby.refreshButton);
        lobby.onView(17, lobby.toggleButton);
        assertEquals("game_0_0", read());
        lobby.onView(3, lobby.startButton);
        String[] play = read().split("_", -1);
        // Checks fields 0, 1, 2 and 6 to 9. Field 5 is the deck, which assertHand reads with first
        // 0 for this host at seat 1.
        assertEquals(Arrays.asList("play", "3", "0", "1" + DurakHelper.playerName, "", "1Peer", ""), Arrays.asList(play[0], play[1], play[2], play[6], play[7], play[8], play[9]));
        send("over".getBytes());
        until(() -> dealt(Game1.class));
        assertEquals(1, DurakHelper.playerSeat);
        assertHand(1, play[5], 0);
        // One move each way: this phone leads a card, the peer takes it.
        int card = DurakHelper.slotOne.getCard(0).index;
        // Plays this phone's first card as seat 1. The peer must receive it as move_1_ followed by
        // that card's index.
        new CardActionThread(1, DurakHelper.slotOne.getCard(0)).start();
        assertEquals("move_1_" + card, read());
        send("take_3_0".getBytes());
        // The peer takes: this phone may throw in more, and passes instead (a tap on the table).
        until(() -> DurakHelper.lastMove > 0 && DurakHelper.game.canInteract);
        new GameActionThread(DurakHelper.game, 0).start();
        assertEquals("nadd_1_0", read());
        // The peer's six cards plus the one taken make seven, and this phone's hand, down to five,
        // is refilled to six.
        until(() -> DurakHelper.slotThree.size() == 7 && DurakHelper.slotOne.size() == 6);
        // The round is over: a tap on the table deals the next one to the seats left.
        Game first = DurakHelper.game;
        // Forces the state a finished round leaves, so that the touch deals the next game instead
        // of being ignored.
        first.locked = true;
        first.busy = false;
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        play = read().split("_", -1);
        assertEquals("3", play[1]);
        send("over".getBytes());
        until(() -> DurakHelper.game != first && dealt(Game1.class));
        assertHand(1, play[5], 0);
        // The peer leaves: its seat is counted out once.
        peer.close();
        until(() -> DurakHelper.seat3Socket == null && ShadowToast.showedToast(Texts.get(50)));
        // Exactly 1, so the lost seat is counted only once.
        assertEquals(1, GameO.seatsLeft);
    }

    @Test
    public void joiningOpensTheSeatThePeerGives() throws Exception {
        joined();
    }

    @Test
    public void aShortOrWrongMoveLeavesTheTableFreeForTheNext() throws Exception {
        joined();
        GameO game = (GameO) DurakHelper.game;
        // Reset before the loop so that each malformed frame is checked from an idle table.
        game.finished = false; // idle, as after any move
        // One frame is missing a field, and the other two carry seat 9 and card 40, numbers
        // outside the seats and cards the table is using.
        for (String move : new String[] {"take_3", "move_9_0", "move_1_40"}) {
            // The raw bytes carry the end mark, as a received frame would. The last two arguments
            // are null.
            GameO.handleMessage(game, move.split("_", -1), (move + "<X>").getBytes(), null, null);
            assertFalse(move, game.finished);
        }
    }

    @Test
    public void aDeclinedInvitationKeepsTheLobbyListening() throws Exception {
        dlgJoinW lobby = invited(false);
        // -1 means the app closed the connection after the refusal.
        assertEquals(-1, peer.getInputStream().read());
        until(() -> DurakHelper.game.inviteDialog == null);
        assertNull(DurakHelper.hostSocket);
        // The lobby keeps accepting connections after declining.
        assertTrue(lobby.serverThread.isAlive());
    }

    @Test
    public void aVoiceClipGoesEachWay() throws Exception {
        joined();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Clips now report a duration of 1000 ms, so the incoming one is still playing when until
        // looks at the player's state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Game game = DurakHelper.game;
        game.audioButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.audioButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        until(() -> game.dialogFirst instanceof dlgChat);
        // What the microphone recorded; the user sends it to seat 1.
        byte[] clip = {1, '<', 'X', -1, 0};
        Files.write(Paths.get(DurakHelper.musicPath), clip);
        game.dialogFirst.onView(38, null);
        byte[] sent = frame();
        // The nine header bytes name seat 3 as sender and seat 1 as receiver. The raw clip follows
        // them.
        assertEquals("audi_3_1_", new String(sent, 0, 9));
        assertArrayEquals(clip, Arrays.copyOfRange(sent, 9, sent.length));
        // The incoming clip must be written to soundPath and then played from that file.
        send("audi_1_3_clip".getBytes());
        until(() -> shadowOf(SoundPlayer.chatPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals("clip", new String(Files.readAllBytes(Paths.get(DurakHelper.soundPath))));
        assertEquals(DataSource.toDataSource(DurakHelper.soundPath), shadowOf(SoundPlayer.chatPlayer).getDataSource());
    }

    @Test
    public void readingSplitsFramesAtEveryEndMark() {
        // The end mark straddles the 4096-byte read and a 0xFF byte starts the next read.
        byte[] a = new byte[4097];
        Arrays.fill(a, (byte) 'a');
        a[4094] = '<';
        a[4095] = 'X';
        a[4096] = '>';
        byte[] c = new byte[4100];
        // In c, the 0xFF byte at 4096 is the first byte of the next read, directly before the end
        // mark.
        c[4096] = -1;
        c[4097] = '<';
        c[4098] = 'X';
        c[4099] = '>';
        byte[] all = new byte[a.length + c.length + 7];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(c, 0, all, a.length, c.length);
        System.arraycopy("fish<X>".getBytes(), 0, all, a.length + c.length, 7);
        ByteArrayInputStream in = new ByteArrayInputStream(all);
        // Each call returns one frame with its end mark kept: the whole of a, then the whole of c.
        assertArrayEquals(a, GameO.readMessage(in));
        assertArrayEquals(c, GameO.readMessage(in));
        assertEquals("fish<X>", new String(GameO.readMessage(in)));
        // Once the stream is exhausted, readMessage returns an empty array.
        assertEquals(0, GameO.readMessage(in).length);
    }
}
