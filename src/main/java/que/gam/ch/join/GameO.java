package que.gam.ch.join;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.appodeal.ads.GameThread;
import com.appodeal.ads.services.event_service.internal.SoundPlayer;

import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;

import app.controls.PlayerStartListener;

import app.actionbar.CardStack;

import online.PhotoRunnable;
import online.WorkerThread;

import androidx.activity.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import que.gam.ch.Card;
import que.gam.ch.Game;

public class GameO extends Game{

    public Thread t0 = null, t1 = null, t2 = null, t3 = null;

    /**
     * The worker threads are started only for connections that are already set up. Mode 2, or any
     * seat above 1, gets the main thread instead. Seat 1 also starts WorkerThread task 0. Any
     * failure is logged, and the game is still constructed.
     */
    public GameO(Context context,  int i) {
        super(context, i);
        try {
            boolean runPing = false, runReader = false, runWriter = false;
            finished = true;
            if (DurakHelper.attackMode != 2 && DurakHelper.playerSeat <= 1) {
                if (DurakHelper.outputStream != null) {
                    runPing = true;
                }
                if (DurakHelper.lock != null) {
                    runReader = true;
                }
                if (DurakHelper.cache != null) {
                    runWriter = true;
                }
            } else {
                restartMainThread(true);
            }
            if (runPing) {
                restartPingThread(true);
            }
            if (runReader) {
                restartReaderThread(true);
            }
            if (runWriter) {
                restartWriterThread(true);
            }
            if (DurakHelper.playerSeat == 1) {
                new WorkerThread(this, 0).start();
            }
        } catch (Throwable e) {
            DurakHelper.logException("go", e);
        }
    }

    /**
     * Closes a Socket or a BluetoothSocket and clears whichever one of the four static connection
     * fields holds this same object. Only the first matching field is cleared. Objects of other
     * types are not closed, but a matching field is still cleared.
     */
    public static void closeConnection(Object socket) {
        if (socket == null) {
            return;
        }
        try {
            try {
                if (socket instanceof Socket) {
                    ((Socket) socket).close();
                } else if (socket instanceof BluetoothSocket) {
                    ((BluetoothSocket) socket).close();
                }
            } catch (Throwable ignored) {}
            if (DurakHelper.reader == socket) {
                DurakHelper.reader = null;
            } else if (DurakHelper.outputStream == socket) {
                DurakHelper.outputStream = null;
            } else if (DurakHelper.lock == socket) {
                DurakHelper.lock = null;
            } else if (DurakHelper.cache == socket) {
                DurakHelper.cache = null;
            }
        } catch (Throwable e) {
            DurakHelper.logError("gocs", e.getMessage());
        }
    }

    /**
     * The worker threads are stopped before the connections are closed. After that, in the
     * Bluetooth mode, discovery is cancelled and the adapter is turned off, if it is on. A
     * SecurityException at that step is ignored.
     */
    public static void disconnectAll() {
        if (DurakHelper.game instanceof GameO) {
            ((GameO)DurakHelper.game).restartMainThread(false);
            ((GameO)DurakHelper.game).restartPingThread(false);
            ((GameO)DurakHelper.game).restartReaderThread(false);
            ((GameO)DurakHelper.game).restartWriterThread(false);
        }
        closeConnection(DurakHelper.reader);
        closeConnection(DurakHelper.outputStream);
        closeConnection(DurakHelper.lock);
        closeConnection(DurakHelper.cache);
        // The adapter is the Bluetooth mode's: an offline game or another mode's lobby leaves the
        // player's Bluetooth as it is (the Bluetooth lobby still opens with a fresh "on").
        if (DurakHelper.attackMode != 1) {
            return;
        }
        try {
            BluetoothAdapter bluetoothAdapter = dlgJoinB.fetchAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                try {
                    if (bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    bluetoothAdapter.disable();
                } catch (SecurityException ignored) {}
            }
        } catch (Throwable e) {
            DurakHelper.showToast(67, 1);
        }
    }

    /**
     * Reads one framed message from the stream. Bytes are read one at a time into 4096-byte
     * chunks, and reading stops once the last three bytes match the terminator that writeBytes
     * appends. The returned array still includes those three bytes. An empty array is returned
     * when the stream ends before the terminator, or on any error.
     */
    public static byte[] readXmlMessage(InputStream inputStream) {
        try {
            int ln = 0;
            byte[] xml = new byte[0], tmp, buf;
            while (true) {
                tmp = new byte[ln];
                if (ln > 0) {
                    System.arraycopy(xml, 0, tmp, 0, ln);
                }
                xml = tmp;
                buf = new byte[4096];
                int lb = 0;
                while (true) {
                    if (lb < 4096) {
                        int r = inputStream.read();
                        byte b = (byte) r;
                        buf[lb] = b;
                        // The end of the stream, not a 0xFF byte, ends the read; the two bytes
                        // before a '>' may lie in the previous chunk.
                        if (r == -1) {
                            return new byte[0];
                        } else if (b == 62 && ln + lb > 1 && (lb > 0 ? buf[lb - 1] : xml[ln - 1]) == 88 && (lb > 1 ? buf[lb - 2] : xml[ln + lb - 2]) == 60) {
                            lb++;
                            break;
                        } else {
                            lb++;
                        }
                    } else {
                        break;
                    }
                }
                // The bytes collected so far plus this chunk are joined into a new array. For
                // example, after one full chunk and then 10 more bytes, ln goes 4096 -> 4106 and
                // the new bytes are copied in at offset 4096.
                ln+=lb;
                xml = new byte[ln];
                if (ln - lb > 0) {
                    System.arraycopy(tmp, 0, xml, 0, ln - lb);
                }
                System.arraycopy(buf, 0, xml, ln - lb, lb);
                if (ln > 2 && xml[ln - 3] == 60 && xml[ln - 2] == 88 && xml[ln - 1] == 62) {
                    return xml;
                }
            }
        } catch (Throwable ignored) {}
        return new byte[0];
    }

    /**
     * Sends a photo as exactly the first 7 bytes of s followed by the PNG data. If s encodes to
     * fewer than 7 bytes, the copy throws and the method returns false. writeBytes adds the
     * terminator.
     */
    public static boolean sendPhoto(String s, Bitmap bitmap, Object socket) {
        if (socket == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            if (socket instanceof BluetoothSocket) {
                outputStream = ((BluetoothSocket) socket).getOutputStream();
            } else if (socket instanceof Socket) {
                outputStream = ((Socket) socket).getOutputStream();
            }
            if (outputStream == null) {
                return false;
            }
            byte[] b = s.getBytes();
            ByteArrayOutputStream outputStream1 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream1);
            byte[] b2 = outputStream1.toByteArray();
            // 7-byte header followed by the PNG data
            int ln = b2.length;
            byte[] message = new byte[7 + ln];
            System.arraycopy(b, 0, message, 0, 7);
            System.arraycopy(b2, 0, message, 7, ln);
            writeBytes(outputStream, message);
            return true;
        } catch (Throwable e2) {
            DurakHelper.logError("gosf", e2.getMessage());
        }
        return false;
    }

    /**
     * Frames a message by appending the three terminator bytes that readXmlMessage looks for, then
     * writes the result in pieces of at most 10240 bytes. For example, 25000 bytes of payload
     * become 25003 bytes, written as 10240 + 10240 + 4523. It returns false for a null stream or
     * when any write fails.
     */
    public static boolean writeBytes(OutputStream outputStream, byte[] bArr) {
        if (outputStream == null) {
            return false;
        }
        try {
            int ln = bArr.length;
            byte[] buf = new byte[ln + 3];
            System.arraycopy(bArr, 0, buf, 0, ln);
            buf[ln + 0] = 60;
            buf[ln + 1] = 88;
            buf[ln + 2] = 62;
            int lb = buf.length, count = 10240;
            for (int i = 0; i < lb; i+=count) {
                if (lb - i <= count) {
                    count = lb - i;
                }
                outputStream.write(buf, i, count);
            }
            outputStream.flush();
            return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Writes only when the socket reports it is connected. Otherwise writeBytes gets a null stream
     * and sends nothing.
     */
    public static void sendBytes(byte[] bArr, Object socket) {
        if (socket == null) {
            return;
        }
        OutputStream outputStream = null;
        try {
            if (socket instanceof Socket) {
                if (((Socket) socket).isConnected()) {
                    outputStream = ((Socket) socket).getOutputStream();
                }
            } else if (socket instanceof BluetoothSocket) {
                if (((BluetoothSocket) socket).isConnected()) {
                    outputStream = ((BluetoothSocket) socket).getOutputStream();
                }
            } else {
                DurakHelper.logDebug("gowb", "el");
                return;
            }
            writeBytes(outputStream, bArr);
        } catch (Throwable e) {
            DurakHelper.logError("gowb", e.getMessage());
        }
    }

    /**
     * The connection type depends on attackMode. Mode 3 casts all four fields to Socket, mode 1
     * casts them to BluetoothSocket, and mode 2 writes only to reader. Any other mode sends
     * nothing. A failed cast or write stops the remaining sends, because the whole switch shares
     * one catch.
     */
    public static void sendToAll(String str) {
        try {
            switch (DurakHelper.attackMode) {
                case 3:
                    if (DurakHelper.reader != null) {
                        if (((Socket)DurakHelper.reader).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((Socket)DurakHelper.reader).getOutputStream(), b);
                        }
                    }
                    if (DurakHelper.outputStream != null) {
                        if (((Socket)DurakHelper.outputStream).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((Socket)DurakHelper.outputStream).getOutputStream(), b);
                        }
                    }
                    if (DurakHelper.lock != null) {
                        if (((Socket)DurakHelper.lock).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((Socket)DurakHelper.lock).getOutputStream(), b);
                        }
                    }
                    if (DurakHelper.cache != null) {
                        if (((Socket)DurakHelper.cache).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((Socket)DurakHelper.cache).getOutputStream(), b);
                        }
                    }
                    break;
                case 1:
                    if (DurakHelper.reader != null) {
                        if (((BluetoothSocket)DurakHelper.reader).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((BluetoothSocket)DurakHelper.reader).getOutputStream(), b);
                        }
                    }
                    if (DurakHelper.outputStream != null) {
                        if (((BluetoothSocket)DurakHelper.outputStream).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((BluetoothSocket)DurakHelper.outputStream).getOutputStream(), b);
                        }
                    }
                    if (DurakHelper.lock != null) {
                        if (((BluetoothSocket)DurakHelper.lock).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((BluetoothSocket)DurakHelper.lock).getOutputStream(), b);
                        }
                    }
                    if (DurakHelper.cache != null) {
                        if (((BluetoothSocket)DurakHelper.cache).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((BluetoothSocket)DurakHelper.cache).getOutputStream(), b);
                        }
                    }
                    break;
                case 2:
                    if (DurakHelper.reader != null) {
                        if (((Socket)DurakHelper.reader).isConnected()) {
                            byte[] b = str.getBytes();
                            writeBytes(((Socket)DurakHelper.reader).getOutputStream(), b);
                        }
                    }
                    break;
                default:
            }
        } catch (Throwable e) {
            DurakHelper.logError("gows", e.getMessage());
        }
    }

    /**
     * Only seat 1 runs this. It fires only when the game is locked, not already busy and at least
     * two seats remain. It then sets busy, so a second call returns false until busy is cleared
     * elsewhere.
     */
    @Override
    public final boolean isBlocked() {
        try {
            if (1 != DurakHelper.playerSeat) {
                return false;
            }
            if (!locked) {
                return false;
            }
            if (busy) {
                return false;
            }
            if (seatsLeft < 2) {
                return false;
            }
            busy = true;
            canInteract = false;
            DurakHelper.playersPending = seatsLeft;
            if (DurakHelper.attackMode == 2) {
                new WorkerThread(this, 1).start();
                return true;
            }
            // Before building the message, the remaining connections are packed downward: lock is
            // filled first from cache or outputStream, then cache from outputStream. After this,
            // each remaining peer sits in the lowest free field, and n0, n1 and n2 follow that
            // order.
            String j0 = "", j1 = "", n0 = "", n1 = "", n2 = "", n = "";
            if (DurakHelper.lock != null) {
                n0 = DurakHelper.slotThree.active ? "1" : "0";
                n0 += labelSeat3.getText();
            } else if (DurakHelper.cache != null) {
                n0 = DurakHelper.slotFour.active ? "1" : "0";
                n0 += labelSeat4.getText();
                DurakHelper.lock = DurakHelper.cache;
                DurakHelper.cache = null;
            } else if (DurakHelper.outputStream != null) {
                n0 = DurakHelper.slotTwo.active ? "1" : "0";
                n0 += labelSeat2.getText();
                DurakHelper.lock = DurakHelper.outputStream;
                DurakHelper.outputStream = null;
            }
            if (DurakHelper.cache != null) {
                n1 = DurakHelper.slotFour.active ? "1" : "0";
                n1 += labelSeat4.getText();
            } else if (DurakHelper.outputStream != null) {
                n1 = DurakHelper.slotTwo.active ? "1" : "0";
                n1 += labelSeat2.getText();
                DurakHelper.cache = DurakHelper.outputStream;
                DurakHelper.outputStream = null;
            }
            if (DurakHelper.outputStream != null) {
                n2 = DurakHelper.slotTwo.active ? "1" : "0";
                n2 += labelSeat2.getText();
                j0 = n2;
            }
            // If no connection is left to fill n0, nothing is started and busy stays set.
            if (n0.length() == 0) {
                return false;
            }
            // Layout: deck code, "_", sound flag digit, name key, then j0, n0, n1 and j1 separated
            // by "_". Each seat part is an active digit followed by that seat's label.
            n = DurakHelper.generateDeckCode() + "_";
            n += DurakHelper.soundOn ? "1" : "0";
            n += DurakHelper.nameKey + "_" + j0 + "_" + n0 + "_" + n1 + "_" + j1;
            new GameThread(4, this, n).start();
            return true;
        } catch (Throwable e) {
            DurakHelper.logException("gotn", e);
        }
        return false;
    }


    /**
     * The first 9 bytes of b are a header and are not written to the file, so sz must be at least
     * 9. The file is always written, but it is only played when debug mode is off and the player
     * object exists.
     */
    public static void saveAndPlayMedia(GameO game, byte[] b, int sz) {
        String path = DurakHelper.soundPath;
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out1 = new FileOutputStream(file);
            out1.write(b, 9, sz - 9);
            out1.close();
            if (DurakHelper.debugMode || SoundPlayer.chatPlayer == null) {
                return;
            }
            try {
                SoundPlayer.chatPlayer.reset();
                SoundPlayer.chatPlayer.setDataSource(path);
                SoundPlayer.chatPlayer.setOnPreparedListener(new PlayerStartListener(1));
                SoundPlayer.chatPlayer.prepareAsync();
            } catch (Throwable ignored) {}
        } catch (Throwable e) {
            DurakHelper.logError("goma", e.getMessage());
            new Handler(game.getContext().getMainLooper()).post(new b_2(game, 22));
        }
    }

    /**
     * Applies one message received from another player. It first waits for the game to be idle: it
     * polls every second until finished is false, but gives up waiting after 20 tries (about 20
     * seconds) and handles the message anyway. It sets finished back to false on every exit path,
     * including failures, so that later messages are not held up.
     */
    public static void handleMessage(GameO game, String[] messageArr, byte[] bArr, Object o, Object o2) {
        int i = 0;
        while (true) {
            try {
                // The constructor sets finished to true, so the first incoming message waits here
                // until something else clears it, or until the 20 polls run out.
                if (i >= 20 || !game.finished) {
                    try {
                        game.finished = true;
                        // bArr still ends with the three-byte terminator that readXmlMessage
                        // keeps, so those bytes are cut off first. This copy is then relayed to o
                        // and o2 before the move is applied locally, and sendBytes adds the
                        // terminator again when it writes.
                        int length = bArr.length - 3;
                        byte[] bArr1 = new byte[length];
                        System.arraycopy(bArr, 0, bArr1, 0, bArr.length - 3);
                        if (o != null) {
                            sendBytes(bArr1, o);
                        }
                        if (o2 != null) {
                            sendBytes(bArr1, o2);
                        }
                        if ("foto".compareTo(messageArr[0]) == 0) {
                            // Byte 5 of a photo message is read as a character that identifies the
                            // sender's seat. showPhoto maps it against the local seat.
                            game.showPhoto(bArr1, length, (char) bArr[5]);
                            try {
                                Thread.sleep(1000);
                            } catch (Throwable ignored) {}
                            game.finished = false;
                            return;
                        }
                        if (DurakHelper.attackMode == 2) {
                            sendToAll("conf");
                        }
                        // Every move needs a type, a seat and a card index. Seats outside 1..4 and
                        // card indexes outside 0..37 are dropped without changing any state.
                        if (messageArr.length < 3) {
                            game.finished = false;
                            return;
                        }
                        int n = Integer.parseInt(messageArr[1]);
                        if (n < 1 || n > 4) {
                            game.finished = false;
                            return;
                        }
                        int i2 = Integer.parseInt(messageArr[2]);
                        if (i2 < 0 || i2 > 37) {
                            game.finished = false;
                            return;
                        }
                        if ("move".compareTo(messageArr[0]) == 0) {
                            game.canMoveCard(n, DurakHelper.findCard(n, i2));
                        } else if ("answ".compareTo(messageArr[0]) == 0) {
                            game.canAttackSeat(n, DurakHelper.findCard(n, i2));
                        } else if ("addd".compareTo(messageArr[0]) == 0) {
                            game.canOpenSeat(n, DurakHelper.findCard(n, i2));
                        } else if ("nmov".compareTo(messageArr[0]) == 0) {
                            game.superPassTurn();
                        } else if ("nadd".compareTo(messageArr[0]) == 0) {
                            game.superAdvanceSeat();
                        } else if ("take".compareTo(messageArr[0]) == 0) {
                            game.superPlaySeatTurn(n);
                        } else if ("pere".compareTo(messageArr[0]) == 0) {
                            game.findEmptySlot(n, DurakHelper.findCard(n, i2));
                        } else if ("aper".compareTo(messageArr[0]) == 0) {
                            Card card = DurakHelper.findCard(n, i2);
                            if (card == null) {
                                game.finishTurn2();
                                DurakHelper.logDebug("gomd", "ap_c_" + i2);
                                game.finished = false;
                                return;
                            }
                            if (messageArr.length < 4) {
                                game.finishTurn2();
                                DurakHelper.logDebug("gomd", "ap_ar_" + messageArr.length);
                                game.finished = false;
                                return;
                            }
                            int i3 = Integer.parseInt(messageArr[3]);
                            if (i3 < 1 || i3 > 7) {
                                game.finishTurn2();
                                DurakHelper.logDebug("gomd", "ap_in_" + i3);
                                game.finished = false;
                                return;
                            }
                            game.canDropCard(n, card, i3);
                        }
                        // In mode 2 there is an extra half-second pause before the next message is
                        // released.
                        if (DurakHelper.attackMode == 2) {
                            try {
                                Thread.sleep(500);
                            } catch (Throwable ignored) {}
                        }
                        game.finished = false;
                        return;
                    } catch (Throwable e) {
                        DurakHelper.logException("gomd", e);
                        game.finished = false;
                        return;
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (Throwable ignored) {}
                i++;
            } catch (Throwable e2) {
                DurakHelper.logException("gomd", e2);
                game.finished = false;
                return;
            }
        }
    }

    public static int seatsLeft = 0;

    /**
     * Closes an attacker's turn: one fewer seat remains, and input is unlocked again. Only seat 1
     * outside mode 2 tells the others with "fish".
     */
    public final void finishTurn2()
    {
        try {
            seatsLeft--;
            DurakHelper.secondFlag = false;
            canInteract = true;
            locked = true;
            DurakHelper.showToast(50, 1);
            if (DurakHelper.attackMode == 2) {
                if (DurakHelper.playerSeat == 1 && seatsLeft > 1) {
                    DurakHelper.showToast(51, 1);
                }
            } else if (DurakHelper.playerSeat == 1) {
                sendToAll("fish");
                if (seatsLeft > 1) {
                    DurakHelper.showToast(51, 1);
                }
            }
        } catch (Throwable e) {
            DurakHelper.logException("gof", e);
        }
    }

    /**
     * The photo is shown on the UI thread. WorkerThread task 2 is started only when c matches the
     * character paired with the local seat: 1 with '0', 2 with '4', 3 with '1' and 4 with '3'.
     */
    public final void showPhoto(byte[] bArr, int i, char c) {
        if (bArr != null) {
            new Handler(getContext().getMainLooper()).post(new PhotoRunnable(this, bArr, i, c));
        }
        boolean b = false;
        switch (DurakHelper.playerSeat) {
            case 1:
                if (c == '0') {
                    b = true;
                }
                break;
            case 2:
                if (c == '4') {
                    b = true;
                }
                break;
            case 3:
                if (c == '1') {
                    b = true;
                }
                break;
            case 4:
                if (c == '3') {
                    b = true;
                }
                break;
        }
        if (b) {
            new WorkerThread(this, 2).start();
        }
    }

    /**
     * Interrupts and drops any current thread first, so two copies of the same task never run from
     * this object. Passing false only stops the thread. The same pattern is used for t0, t2 and t3
     * below.
     */
    public final void restartMainThread(boolean z) {
        if (t1 != null) {
            try {
                t1.interrupt();
            } catch (Throwable ignored) {}
            t1 = null;
        }
        if (!z) {
            return;
        }
        t1 = new WorkerThread(this, 3);
        t1.start();
    }

    public final void restartPingThread(boolean z) {
        if (t0 != null) {
            try {
                t0.interrupt();
            } catch (Throwable ignored) {}
            t0 = null;
        }
        if (!z) {
            return;
        }
        t0 = new WorkerThread(this, 4);
        t0.start();
    }

    public final void restartReaderThread(boolean z) {
        if (t2 != null) {
            try {
                t2.interrupt();
            } catch (Throwable ignored) {}
            t2 = null;
        }
        if (!z) {
            return;
        }
        t2 = new WorkerThread(this, 5);
        t2.start();
    }

    public final void restartWriterThread(boolean z) {
        if (t3 != null) {
            try {
                t3.interrupt();
            } catch (Throwable ignored) {}
            t3 = null;
        }
        if (!z) {
            return;
        }
        t3 = new WorkerThread(this, 6);
        t3.start();
    }

    @Override
    public final boolean canOpenSeat(final int i, Card card)
    {
        try {
            if (!super.canOpenSeat(i, card)) {
                return false;
            }
            CardHandLayout ha = DurakHelper.getSlot(i);
            if (ha == null) {
                DurakHelper.logDebug("goad", "ha_" + i);
                return false;
            }
            if (ha.size() == 0) {
                if (flipping) {
                    finishTurn();
                } else {
                    super.advanceSeat();
                }
                return true;
            }
            if (card == null) {
                return true;
            }
            canInteract = false;
            if (!placeCard(i, card, -1)) {
                DurakHelper.logDebug("goad", "tT");
            }
            // A move is broadcast only when it was made by the local seat. Moves that arrive from
            // others come in through handleMessage and are not sent out again.
            if (i == DurakHelper.playerSeat) {
                sendToAll("addd_" + i + "_" + card.index);
            }
            // Each added card uses up one of lastMove. At zero, the cards are collected. Otherwise
            // the method calls itself with no card to go on to the next step.
            DurakHelper.lastMove--;
            if (DurakHelper.lastMove <= 0) {
                collectCardsToSeat(DurakHelper.defenderSeat);
            } else {
                canOpenSeat(i, null);
            }
            return true;
        } catch (final Throwable th) {
            DurakHelper.logException("goad", th);
            return true;
        }
    }

    @Override
    public final boolean canDropCard(int i, Card card, int n) {
        try {
            if (!super.canDropCard(i, card, n)) {
                return false;
            }
            CardHandLayout ha = DurakHelper.getSlot(i);
            if (ha == null) {
                DurakHelper.logDebug("goap", "ha_" + i);
                return false;
            }
            if (card == null) {
                return true;
            }
            if (n < 0) {
                n = DurakHelper.findTargetSlot(card);
            }
            if (n < 0) {
                return false;
            }
            if (!placeCard(i, card, n)) {
                DurakHelper.logDebug("goap", "tT");
            }
            if (i == DurakHelper.playerSeat) {
                sendToAll("aper_" + i + "_" + card.index + "_" + n);
            }
            // table slots come in pairs: an even slot with an empty partner is still open
            for (int slot = 0; slot < 8; slot += 2) {
                if (DurakHelper.tableSlots.getCard(slot) == null) {
                    break;
                }
                if (DurakHelper.tableSlots.getCard(slot + 1) == null) {
                    canDropCard(i, null, -1);
                    return true;
                }
            }
            // With 8 cards on the table, the round also ends when cards 0, 2, 4 and 6 all share
            // one rank and cards 1, 3, 5 and 7 all share another rank. Otherwise play passes to
            // the next move, unless the hand is empty or 12 cards are already on the table.
            int size = DurakHelper.tableSlots.size();
            if (ha.size() != 0 && size < 12) {
                if (size == 8) {
                    Card c1 = DurakHelper.tableSlots.getCard(0);
                    Card c2 = DurakHelper.tableSlots.getCard(1);
                    Card c3 = DurakHelper.tableSlots.getCard(2);
                    Card c4 = DurakHelper.tableSlots.getCard(3);
                    Card c5 = DurakHelper.tableSlots.getCard(4);
                    Card c6 = DurakHelper.tableSlots.getCard(5);
                    Card c7 = DurakHelper.tableSlots.getCard(6);
                    Card c8= DurakHelper.tableSlots.getCard(7);
                    if (c1 != null && c2 != null && c3 != null && c4 != null && c5 != null && c6 != null && c7 != null && c8 != null) {
                        int ls1 = CardStack.rank(c1.index);
                        int ls2 = CardStack.rank(c2.index);
                        if (ls1 == CardStack.rank(c3.index) && ls1 == CardStack.rank(c5.index) && ls1 == CardStack.rank(c7.index)
                                && ls2 == CardStack.rank(c4.index) && ls2 == CardStack.rank(c6.index) && ls2 == CardStack.rank(c8.index))
                        {
                            showSeatResult(DurakHelper.moverSeat);
                            return true;
                        }
                    }
                }
                canMoveCard(DurakHelper.moverSeat, null);
                return true;
            }
            showSeatResult(DurakHelper.moverSeat);
            return true;
        } catch (Throwable t) {
            DurakHelper.logException("goap", t);
            return true;
        }
    }

    @Override
    public final boolean canAttackSeat(int i, Card card)
    {
        try {
            if (!super.canAttackSeat(i, card)) {
                return false;
            }
            CardHandLayout ha = DurakHelper.getSlot(i);
            if (ha == null) {
                DurakHelper.logDebug("goan", "ha_" + i);
                return false;
            }
            if (card == null) {
                return true;
            }
            canInteract = false;
            if (!placeCard(i, card, -1)) {
                DurakHelper.logDebug("goa", "tT");
            }
            if (i == DurakHelper.playerSeat) {
                sendToAll("answ_" + i + "_" + card.index);
            }
            int size = DurakHelper.tableSlots.size();
            // The round ends when the hand runs out or 12 cards are on the table.
            if (ha.size() == 0 || size >= 12) {
                showSeatResult(DurakHelper.moverSeat);
                return true;
            }
            if (size == 8) {
                Card c1 = DurakHelper.tableSlots.getCard(0);
                Card c2 = DurakHelper.tableSlots.getCard(1);
                Card c3 = DurakHelper.tableSlots.getCard(2);
                Card c4 = DurakHelper.tableSlots.getCard(3);
                Card c5 = DurakHelper.tableSlots.getCard(4);
                Card c6 = DurakHelper.tableSlots.getCard(5);
                Card c7 = DurakHelper.tableSlots.getCard(6);
                Card c8= DurakHelper.tableSlots.getCard(7);
                if (c1 != null && c2 != null && c3 != null && c4 != null && c5 != null && c6 != null && c7 != null && c8 != null) {
                    int ls1 = CardStack.rank(c1.index);
                    int ls2 = CardStack.rank(c2.index);
                    if (ls1 == CardStack.rank(c3.index) && ls1 == CardStack.rank(c5.index) && ls1 == CardStack.rank(c7.index)
                            && ls2 == CardStack.rank(c4.index) && ls2 == CardStack.rank(c6.index) && ls2 == CardStack.rank(c8.index))
                    {
                        showSeatResult(DurakHelper.moverSeat);
                        return true;
                    }
                }
            }
            canMoveCard(DurakHelper.moverSeat, null);
            return true;
        } catch (Throwable t) {
            DurakHelper.logException("goa", t);
            return true;
        }
    }

    /**
     * The take is broadcast before the base class applies it, so the others receive it even if
     * applying it fails.
     */
    @Override
    public final void playSeatTurn(int i)
    {
        sendToAll("take_" + i + "_0");
        super.playSeatTurn(i);
    }

    @Override
    public final boolean canMoveCard(final int i, Card card)
    {
        try {
            if (!super.canMoveCard(i, card)) {
                return false;
            }
            CardHandLayout ha = DurakHelper.getSlot(i);
            if (ha == null) {
                DurakHelper.logDebug("gom", "ha_" + i);
                return false;
            }
            if (ha.size() == 0) {
                super.passTurn();
                return true;
            }
            if (card == null) {
                return true;
            }
            canInteract = false;
            if (!placeCard(i, card, -1)) {
                DurakHelper.logDebug("gom", "tT");
            }
            if (i == DurakHelper.playerSeat) {
                sendToAll("move_" + i + "_" + card.index);
            }
            // While flipping, the next step is an add after a 300 ms pause. Otherwise it is the
            // defender's answer.
            if (flipping) {
                try {
                    Thread.sleep(300);
                } catch (Throwable ignored) {}
                canOpenSeat(i, null);
                return true;
            }
            canAttackSeat(DurakHelper.defenderSeat, null);
            return true;
        } catch (final Throwable th) {
            DurakHelper.logException("gom", th);
            return true;
        }
    }

    @Override
    public final void advanceSeat() {
        sendToAll("nadd_" + DurakHelper.moverSeat + "_0");
        super.advanceSeat();
    }

    @Override
    public final void passTurn() {
        sendToAll("nmov_" + DurakHelper.moverSeat + "_0");
        super.passTurn();
    }

    /**
     * Always returns -1, even after the card is placed and the turn moves on. The result cannot be
     * used as the slot index.
     */
    @Override
    public final int findEmptySlot(int i, Card card) {
        try {
            if (card == null) {
                DurakHelper.logDebug("gop1", "c_0");
                return -1;
            }
            int ind = super.findEmptySlot(i, card);
            if (ind < 0) {
                DurakHelper.logError("gop2", "ind<0");
                return -1;
            }
            CardHandLayout ha = DurakHelper.getSlot(i);
            if (ha == null) {
                DurakHelper.logDebug("gop3", "ha_" + i);
                return -1;
            }
            canInteract = false;
            if (!placeCard(i, card, ind)) {
                DurakHelper.logDebug("gop5", "tT");
            }
            if (i == DurakHelper.playerSeat) {
                sendToAll("pere_" + i + "_" + card.index);
            }
            advanceTurn();
        } catch (Throwable e) {
            DurakHelper.logException("gop", e);
        }
        return -1;
    }

    // Base behaviour for moves received from other players, without broadcasting them again.
    private void superPassTurn() {
        super.passTurn();
    }

    private void superAdvanceSeat() {
        super.advanceSeat();
    }

    private void superPlaySeatTurn(int i) {
        super.playSeatTurn(i);
    }

}
