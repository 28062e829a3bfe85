/*
 * Drives the Bluetooth lobby dialog against a scripted peer phone, both as the host that finds and
 * invites the peer and as the guest that answers its invitation. open() starts the app, opens the
 * lobby and answers the discoverability request. plug() starts a reader thread on a shadow RFCOMM
 * socket that cuts the app's output into frames ending in "<X>" and queues them. say() writes
 * frames to the app, and heard() waits for one by prefix while running the main looper. A test
 * needs open() or its own start before plug, say or heard, and stop() closes the dialog,
 * connections, feeder and reader after each test.
 */
package que.gam.ch.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import app.cardlayout.CardActionThread;
import app.cardlayout.DurakHelper;
import que.gam.ch.Card;
import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.controls.tmButton;
import que.gam.ch.ga.GameA;
import tasks.CommandRunnable;

/** The Bluetooth lobby against a scripted phone; Robolectric's Bluetooth shadows stand in for the system. */
@RunWith(RobolectricTestRunner.class)
public class dlgJoinBTest {
    private MainActivity activity;
    private BluetoothAdapter adapter;
    private BluetoothDevice peer;
    private OutputStream toApp;
    private Thread sink;
    /**
     * Filled by the sink thread and drained by heard() on the test thread, so it is a blocking,
     * thread-safe queue; frames that heard() passes over are removed, not kept.
     */
    private final LinkedBlockingQueue<String> fromApp = new LinkedBlockingQueue<>();

    /** Opens the lobby as the options' mode button does; the system turns the adapter on and answers the request. */
    private dlgJoinB open(int answer) throws Exception {
        activity = MainActivityTest.start();
        DurakHelper.playerName = "Host";
        // The command leaves the new lobby in game.dialogSecond, which the cast below relies on.
        new CommandRunnable(DurakHelper.game, 13, 2).run();
        dlgJoinB dialog = (dlgJoinB) DurakHelper.game.dialogSecond;
        adapter = dialog.bluetoothAdapter;
        assertTrue(adapter.isEnabled());
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { } // the start's permission request
        // After this broadcast the loop below waits for the dialog to ask for discoverability.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, asked.intent.getAction());
        // For ACTION_REQUEST_DISCOVERABLE Android gives the granted time in seconds as the result
        // code, or RESULT_CANCELED (0) on refusal, so open(600) grants and open(0) refuses.
        activity.onActivityResult(asked.requestCode, answer, null);
        peer = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The name is what the found-device rows show, as hostsAFoundPhone and the listing test
        // expect.
        shadowOf(peer).setName("Peer");
        return dialog;
    }

    /** The peer's ends of an RFCOMM socket: its frames to the app, and a reader of the app's frames. */
    private void plug(BluetoothSocket socket) {
        // Only one reader may fill fromApp, so the reader of an earlier socket is stopped first;
        // answersInvitations plugs twice.
        if (sink != null) sink.interrupt();
        // Bytes written to this feeder are what the app reads from the socket.
        toApp = shadowOf(socket).getInputStreamFeeder();
        // What the app writes to the socket comes out of this stream.
        InputStream in = shadowOf(socket).getOutputStreamSink();
        sink = new Thread(() -> {
            StringBuilder frame = new StringBuilder();
            while (!Thread.interrupted()) {
                try {
                    // A blocking read wakes the app's writer at once when the pipe runs empty.
                    frame.append((char) in.read());
                } catch (IOException writerThreadEnded) {
                    // An interrupt from plug() or stop() ends the reader; any other IOException is
                    // retried on the next turn, so the reader keeps going past a failed read.
                    if (writerThreadEnded instanceof InterruptedIOException) return;
                    continue;
                }
                // With two chars lastIndexOf gives -1 and length - 3 is also -1, so without the
                // length check any 2-char buffer would pass as a frame. After "invi_1Host<X>" (13
                // chars) the delimiter sits at 10 = 13 - 3, so "invi_1Host" is queued and the
                // buffer reset.
                if (frame.length() > 2 && frame.lastIndexOf("<X>") == frame.length() - 3) {
                    fromApp.add(frame.substring(0, frame.length() - 3));
                    frame.setLength(0);
                }
            }
        });
        sink.start();
    }

    private void say(String frame) throws Exception {
        // A failed write is retried up to 102 tries in all (i runs 0 to 101), with about 100 ms of
        // waiting after each of the first 101, so roughly 5 s before the last exception is thrown.
        for (int i = 0; ; i++) {
            try {
                toApp.write((frame + "<X>").getBytes());
                return;
            } catch (IOException readerThreadEnded) { // the app's next reader is not there yet
                if (i > 100) throw readerThreadEnded;
                // Running the looper lets main-thread work go ahead, and the real sleep gives the
                // app's other threads time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }
    }

    /** The next frame from the app that starts with prefix (others, as photos, are passed over). */
    private String heard(String prefix) throws Exception {
        // Each turn runs the main looper so work posted there can produce frames; the deadline is
        // 10 s of wall time.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            String frame = fromApp.poll(50, TimeUnit.MILLISECONDS);
            if (frame != null && frame.startsWith(prefix)) return frame;
        }
        throw new AssertionError("no " + prefix);
    }

    /** Runs the main looper until done holds (10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 turns, each 50 ms of looper time plus a 50 ms sleep; done is checked once
        // more by the assert, so a condition met on the last turn still passes.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only direct children of parent are searched, and the first tmButton of that type gets a lone
     * ACTION_UP at (0, 0) with no ACTION_DOWN before it.
     */
    private static void press(ViewGroup parent, int type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof tmButton && ((tmButton) child).type == type) {
                child.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
        throw new AssertionError("no button " + type);
    }

    @After
    public void stop() throws Exception {
        // The second of looper time lets work posted while closing run before the next test
        // starts.
        if (DurakHelper.game.dialogSecond != null) DurakHelper.game.dialogSecond.onClose();
        GameO.disconnectAll();
        if (toApp != null) toApp.close();
        if (sink != null) sink.interrupt();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void hostsAFoundPhone() throws Exception {
        DurakHelper.lastLoserSeat = 4; // as on a fresh start: no earlier test's loser leads the turn order
        dlgJoinB dialog = open(600);
        until(adapter::isDiscovering);
        // One found device and the end of discovery; the list is expected to show exactly one row.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, peer));
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        until(() -> dialog.list.content.getChildCount() == 1);
        dialog.list.content.getChildAt(0).performClick();
        // Selecting the row gives the invite button type 11, which press() then taps.
        until(() -> dialog.inviteButton.type == 11);
        // Plugged before the invite is pressed, so the reader is already running when the
        // invitation is written.
        plug(peer.createRfcommSocketToServiceRecord(dlgJoinB.SERVICE_UUID));
        press(dialog, 11);
        // The invitation is "invi_", then 1 or 0 from DurakHelper.male, then the name, e.g.
        // "invi_1Host" when male is true.
        assertEquals("invi_" + (DurakHelper.male ? "1" : "0") + "Host", heard("invi"));
        say("join_1Peer_1");
        // The table frame lists the host first and then the peer, after a count of 2.
        assertEquals("stol_2_Host_Peer_", heard("stol"));
        until(() -> dialog.refreshButton.getParent() != null);
        // Button types 2 and 3 are pressed once refreshButton and then startButton are attached to
        // the dialog.
        press(dialog, 2);
        until(() -> dialog.startButton.getParent() != null);
        press(dialog, 3);
        assertTrue(heard("play_3_").endsWith("_" + (DurakHelper.male ? "1" : "0") + "Host__1Peer_"));
        say("over");
        until(() -> DurakHelper.game instanceof Game1 && !DurakHelper.game.busy);
        // The photo frame is consumed here so that heard("move") below starts after it.
        heard("foto_1_");
        // The table opens with the host to attack the peer: a card each way, the peer's a take.
        assertEquals(3, DurakHelper.defenderSeat);
        Card card = DurakHelper.slotOne.getCard(0);
        new CardActionThread(1, card).start();
        assertEquals("move_1_" + card.index, heard("move"));
        // The peer at seat 3 takes the card.
        say("take_3_0");
        until(() -> DurakHelper.lastMove > 0); // the host may now throw in more
    }

    @Test
    public void phonesThatLoseTheirNamesStayListedAndTheNamedOneIsPicked() throws Exception {
        dlgJoinB dialog = open(600);
        until(adapter::isDiscovering);
        BluetoothDevice ann = adapter.getRemoteDevice("00:11:22:33:44:01"), zed = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(ann).setName("Ann");
        shadowOf(zed).setName("Zed");
        // Ann and Zed report no name once found, as when the system no longer knows it.
        for (BluetoothDevice device : new BluetoothDevice[] {ann, peer, zed}) {
            activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            shadowOf(Looper.getMainLooper()).idle();
            // Each name is cleared only after its found broadcast has been handled on the looper.
            if (device != peer) shadowOf(device).setName(null);
        }
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        // All three stay listed, including the two that lost their names.
        assertEquals(3, dialog.list.content.getChildCount());
        TextView row = (TextView) dialog.list.content.getChildAt(2);
        // Peer was found second yet is expected at index 2, so the rows are not kept in the order
        // found.
        assertEquals("Peer", row.getText().toString());
        row.performClick();
        assertEquals(peer, dialog.selectedDevice);
    }

    @Test
    public void withoutAnAdapterNothingListensOrSearches() throws Exception {
        // The switch is static and holds for the whole process, so finally restores it for the
        // tests that follow.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        try {
            activity = MainActivityTest.start();
            new CommandRunnable(DurakHelper.game, 13, 2).run();
            dlgJoinB dialog = (dlgJoinB) DurakHelper.game.dialogSecond;
            assertNull(dialog.bluetoothAdapter);
            // With no adapter, turning listening and discovery on must not throw and must create
            // neither the server socket nor the scan thread.
            dialog.setListening(true);
            dialog.setDiscovering(true);
            assertNull(dlgJoinB.serverSocket);
            assertNull(dialog.scanThread);
        } finally {
            ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        }
    }

    @Test
    public void answersInvitations() throws Exception {
        open(600);
        // The shadow server socket hands the app an incoming connection from peer and returns that
        // socket, whose peer ends plug() takes.
        plug(shadowOf(dlgJoinB.serverSocket).deviceConnected(peer));
        say("invi_1Peer");
        until(() -> DurakHelper.game.inviteDialog != null);
        press(DurakHelper.game.inviteDialog, 56);
        // Button 56 sends a join ending in _0; button 11 below sends one ending in _1.
        assertEquals("join_" + (DurakHelper.male ? "1" : "0") + "Host_0", heard("join"));
        until(() -> DurakHelper.game.inviteDialog == null);
        // A fresh connection for the second invitation, once the first dialog has closed.
        plug(shadowOf(dlgJoinB.serverSocket).deviceConnected(peer));
        say("invi_1Peer");
        until(() -> DurakHelper.game.inviteDialog != null);
        press(DurakHelper.game.inviteDialog, 11);
        assertEquals("join_" + (DurakHelper.male ? "1" : "0") + "Host_1", heard("join"));
        // The peer now deals, listing itself first and the host second, and the app answers
        // "over".
        say("play_3_" + DurakHelper.generateDeckCode() + "_1Peer__1Host_");
        heard("over");
        until(() -> DurakHelper.game instanceof Game3);
    }

    @Test
    public void refusedVisibilityStartsNoListening() throws Exception {
        dlgJoinB dialog = open(0);
        // With visibility refused the lobby opens no server socket, starts no server thread and
        // does not search.
        assertNull(dlgJoinB.serverSocket);
        assertNull(dialog.serverThread);
        assertFalse(adapter.isDiscovering());
        // An offline game leaves the player's Bluetooth as it is.
        new GameA(activity);
        // Constructing the offline game does not turn the adapter off.
        assertTrue(adapter.isEnabled());
    }
}
