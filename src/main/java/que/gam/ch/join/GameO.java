/*
 * Plays a card game over network or Bluetooth links held in DurakHelper's static socket fields,
 * which hold plain Sockets or BluetoothSockets depending on playMode. Each overridden move method
 * first checks and applies the move through Game, and broadcasts it with sendToAll as an
 * underscore-separated command only when the moving seat is the local playerSeat. Received moves
 * go through handleMessage, which relays them and replays them through the same methods. Pass,
 * advance and take go through private helpers that skip the broadcasting overrides. Messages are
 * framed by writeBytes, which appends three terminator bytes, and readMessage, which reads up to
 * them. One WorkerThread per open link is managed by the restart methods, and the finished flag
 * keeps handleMessage calls from overlapping.
 */
package que.gam.ch.join;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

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

/**
 * Instance state such as finished, locked, busy and canInteract comes from Game, while seatsLeft
 * below is static and so is shared by every GameO.
 */
public class GameO extends Game{

    /**
     * Each field holds the WorkerThread its restart method started (task 3 for hostThread, and
     * tasks 4, 5 and 6 for seats 2 to 4), or null when none is running.
     */
    public Thread seat2Thread = null, hostThread = null, seat3Thread = null, seat4Thread = null;

    /**
     * The worker threads are started only for connections that are already set up. Mode 2, or any
     * seat above 1, gets the host thread instead. Seat 1 also starts WorkerThread task 0. Any
     * failure is logged, and the game is still constructed.
     */
    public GameO(Context context, int seat) {
        // The Game constructor runs first, so every field it sets up exists before any worker
        // thread can touch this object.
        super(context, seat);
        try {
            boolean runSeat2 = false, runSeat3 = false, runSeat4 = false;
            // Setting finished to true makes any handleMessage call wait, polling once a second,
            // until the flag is cleared or 20 polls have passed.
            finished = true;
            // Seat 1 outside mode 2 serves its peers with one thread per connected seat socket.
            // For example, with only seat2Socket and seat4Socket set, it starts tasks 4 and 6 and
            // no task 5.
            if (DurakHelper.playMode != 2 && DurakHelper.playerSeat <= 1) {
                if (DurakHelper.seat2Socket != null) {
                    runSeat2 = true;
                }
                if (DurakHelper.seat3Socket != null) {
                    runSeat3 = true;
                }
                if (DurakHelper.seat4Socket != null) {
                    runSeat4 = true;
                }
            } else {
                // The host thread is started here without first checking that hostSocket is set.
                restartHostThread(true);
            }
            // The threads are started only after all three sockets have been checked, so each
            // thread starts against the socket fields as they were read above.
            if (runSeat2) {
                restartSeat2Thread(true);
            }
            if (runSeat3) {
                restartSeat3Thread(true);
            }
            if (runSeat4) {
                restartSeat4Thread(true);
            }
            if (DurakHelper.playerSeat == 1) {
                new WorkerThread(this, 0).start();
            }
        } catch (Throwable e) {
            DurakHelper.logException("go", e);
        }
    }

    /**
     * Closes a Socket or BluetoothSocket and clears whichever DurakHelper field holds that same
     * object. An object of any other type is not closed, but it is still cleared from a matching
     * field.
     */
    public static void closeConnection(Object socket) {
        if (socket == null) {
            return;
        }
        try {
            try {
                // A failed close is swallowed here, so the field below is still cleared.
                if (socket instanceof Socket) {
                    ((Socket) socket).close();
                } else if (socket instanceof BluetoothSocket) {
                    ((BluetoothSocket) socket).close();
                }
            } catch (Throwable ignored) {}
            // The comparison is by reference and only the first matching field is cleared. A null
            // argument already returned above, so a null field is never matched.
            if (DurakHelper.hostSocket == socket) {
                DurakHelper.hostSocket = null;
            } else if (DurakHelper.seat2Socket == socket) {
                DurakHelper.seat2Socket = null;
            } else if (DurakHelper.seat3Socket == socket) {
                DurakHelper.seat3Socket = null;
            } else if (DurakHelper.seat4Socket == socket) {
                DurakHelper.seat4Socket = null;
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
            ((GameO)DurakHelper.game).restartHostThread(false);
            ((GameO)DurakHelper.game).restartSeat2Thread(false);
            ((GameO)DurakHelper.game).restartSeat3Thread(false);
            ((GameO)DurakHelper.game).restartSeat4Thread(false);
        }
        // Each close also nulls its field, so a second disconnectAll passes nulls and every
        // closeConnection returns at once.
        closeConnection(DurakHelper.hostSocket);
        closeConnection(DurakHelper.seat2Socket);
        closeConnection(DurakHelper.seat3Socket);
        closeConnection(DurakHelper.seat4Socket);
        // The adapter is the Bluetooth mode's: an offline game or another mode's lobby leaves the
        // player's Bluetooth as it is (the Bluetooth lobby still opens with a fresh "on").
        if (DurakHelper.playMode != 1) {
            return;
        }
        try {
            BluetoothAdapter bluetoothAdapter = dlgJoinB.fetchAdapter();
            // A null adapter or one already off needs no work.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                try {
                    if (bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    bluetoothAdapter.disable();
                } catch (SecurityException ignored) {}
            }
        } catch (Throwable e) {
            // Any failure other than the SecurityException above shows toast 67 instead of being
            // logged.
            DurakHelper.showToast(67, Toast.LENGTH_LONG);
        }
    }

    /**
     * Reads one framed message from the stream. Bytes are read one at a time into 4096-byte
     * chunks, and reading stops once the last three bytes match the terminator that writeBytes
     * appends. The returned array still includes those three bytes. An empty array is returned
     * when the stream ends before the terminator, or on any error.
     */
    public static byte[] readMessage(InputStream inputStream) {
        try {
            // ln counts the bytes collected so far. Each outer pass adds the chunk just read.
            int ln = 0;
            byte[] xml = new byte[0], tmp, buf;
            while (true) {
                // tmp keeps a copy of the bytes collected so far, because xml is replaced by a
                // larger array once the chunk is known.
                tmp = new byte[ln];
                if (ln > 0) {
                    System.arraycopy(xml, 0, tmp, 0, ln);
                }
                xml = tmp;
                buf = new byte[4096];
                // lb counts the bytes in the current chunk. The inner loop stops at 4096 bytes or
                // just after the terminator.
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
                        // A full chunk without the terminator is appended below, and a new
                        // 4096-byte chunk is started.
                        break;
                    }
                }
                ln+=lb;
                xml = new byte[ln];
                if (ln - lb > 0) {
                    System.arraycopy(tmp, 0, xml, 0, ln - lb);
                }
                // The new chunk is appended after the earlier bytes. A 5000-byte message ends on
                // the second pass with ln = 4096 + 904.
                System.arraycopy(buf, 0, xml, ln - lb, lb);
                // This check fails after a full chunk that did not end in the terminator, so the
                // outer loop reads on. It succeeds after the inner loop breaks on the terminator.
                if (ln > 2 && xml[ln - 3] == 60 && xml[ln - 2] == 88 && xml[ln - 1] == 62) {
                    return xml;
                }
            }
        } catch (Throwable ignored) {}
        return new byte[0];
    }

    /**
     * Sends a photo as exactly the first 7 bytes of header followed by the PNG data. If header
     * encodes to fewer than 7 bytes, the copy throws and the method returns false. writeBytes adds
     * the terminator.
     */
    public static boolean sendPhoto(String header, Bitmap bitmap, Object socket) {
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
            // String.getBytes uses the platform's default charset, so the 7 header bytes depend on
            // that encoding.
            byte[] headerBytes = header.getBytes();
            ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            byte[] png = pngStream.toByteArray();
            // 7-byte header followed by the PNG data
            int ln = png.length;
            byte[] message = new byte[7 + ln];
            // Header bytes after the seventh are dropped.
            System.arraycopy(headerBytes, 0, message, 0, 7);
            System.arraycopy(png, 0, message, 7, ln);
            writeBytes(outputStream, message);
            return true;
        } catch (Throwable e) {
            DurakHelper.logError("gosf", e.getMessage());
        }
        return false;
    }

    /**
     * Frames a message by appending the three terminator bytes that readMessage looks for, then
     * writes the result in pieces of at most 10240 bytes. For example, 25000 bytes of payload
     * become 25003 bytes, written as 10240 + 10240 + 4523. It returns false for a null stream or
     * when any write fails.
     */
    public static boolean writeBytes(OutputStream outputStream, byte[] payload) {
        if (outputStream == null) {
            return false;
        }
        try {
            int ln = payload.length;
            byte[] buf = new byte[ln + 3];
            System.arraycopy(payload, 0, buf, 0, ln);
            buf[ln + 0] = 60;
            buf[ln + 1] = 88;
            buf[ln + 2] = 62;
            // count shrinks only for the last piece, so every earlier write is a full 10240 bytes.
            int lb = buf.length, count = 10240;
            for (int i = 0; i < lb; i+=count) {
                if (lb - i <= count) {
                    count = lb - i;
                }
                // A null payload makes payload.length throw above. That exception and any failed
                // write are caught below and give false.
                outputStream.write(buf, i, count);
            }
            outputStream.flush();
            return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Writes one framed payload to a Socket or BluetoothSocket only if it is connected. A
     * disconnected socket leaves outputStream null, so writeBytes returns false and nothing is
     * sent. The result of writeBytes is not checked, and other object types are logged and
     * skipped.
     */
    public static void sendBytes(byte[] payload, Object socket) {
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
            writeBytes(outputStream, payload);
        } catch (Throwable e) {
            DurakHelper.logError("gowb", e.getMessage());
        }
    }

    /**
     * The connection type depends on playMode. Mode 3 casts all four fields to Socket, mode 1
     * casts them to BluetoothSocket, and mode 2 writes only to hostSocket. Any other mode sends
     * nothing. A failed cast or write stops the remaining sends, because the whole switch shares
     * one catch.
     */
    public static void sendToAll(String str) {
        try {
            // Each connected link gets its own framed copy, made by a fresh str.getBytes call.
            switch (DurakHelper.playMode) {
                case 3:
                    if (DurakHelper.hostSocket != null) {
                        if (((Socket)DurakHelper.hostSocket).isConnected()) {
                            writeBytes(((Socket)DurakHelper.hostSocket).getOutputStream(), str.getBytes());
                        }
                    }
                    if (DurakHelper.seat2Socket != null) {
                        if (((Socket)DurakHelper.seat2Socket).isConnected()) {
                            writeBytes(((Socket)DurakHelper.seat2Socket).getOutputStream(), str.getBytes());
                        }
                    }
                    if (DurakHelper.seat3Socket != null) {
                        if (((Socket)DurakHelper.seat3Socket).isConnected()) {
                            writeBytes(((Socket)DurakHelper.seat3Socket).getOutputStream(), str.getBytes());
                        }
                    }
                    if (DurakHelper.seat4Socket != null) {
                        if (((Socket)DurakHelper.seat4Socket).isConnected()) {
                            writeBytes(((Socket)DurakHelper.seat4Socket).getOutputStream(), str.getBytes());
                        }
                    }
                    break;
                case 1:
                    if (DurakHelper.hostSocket != null) {
                        if (((BluetoothSocket)DurakHelper.hostSocket).isConnected()) {
                            writeBytes(((BluetoothSocket)DurakHelper.hostSocket).getOutputStream(), str.getBytes());
                        }
                    }
                    if (DurakHelper.seat2Socket != null) {
                        if (((BluetoothSocket)DurakHelper.seat2Socket).isConnected()) {
                            writeBytes(((BluetoothSocket)DurakHelper.seat2Socket).getOutputStream(), str.getBytes());
                        }
                    }
                    if (DurakHelper.seat3Socket != null) {
                        if (((BluetoothSocket)DurakHelper.seat3Socket).isConnected()) {
                            writeBytes(((BluetoothSocket)DurakHelper.seat3Socket).getOutputStream(), str.getBytes());
                        }
                    }
                    if (DurakHelper.seat4Socket != null) {
                        if (((BluetoothSocket)DurakHelper.seat4Socket).isConnected()) {
                            writeBytes(((BluetoothSocket)DurakHelper.seat4Socket).getOutputStream(), str.getBytes());
                        }
                    }
                    break;
                // In mode 2 only hostSocket is used, as a Socket, whatever the seat fields hold.
                case 2:
                    if (DurakHelper.hostSocket != null) {
                        if (((Socket)DurakHelper.hostSocket).isConnected()) {
                            writeBytes(((Socket)DurakHelper.hostSocket).getOutputStream(), str.getBytes());
                        }
                    }
                    break;
                default:
            }
        } catch (Throwable e) {
            DurakHelper.logError("gows", e.getMessage());
        }
    }

    @Override
    public final boolean isBlocked() {
        try {
            // The guards run in order: local seat 1 only, only while locked, not while busy, and
            // only with at least two seats left. The first one that fails returns false and leaves
            // the state unchanged.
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
            // busy is set before any thread starts, so a second call returns false until busy is
            // cleared.
            busy = true;
            canInteract = false;
            // playersPending starts at the number of seats still in the game.
            DurakHelper.playersPending = seatsLeft;
            // Mode 2 hands the work to WorkerThread task 1, and the socket packing below does not
            // run.
            if (DurakHelper.playMode == 2) {
                new WorkerThread(this, 1).start();
                return true;
            }
            // Before building the message, the remaining connections are packed downward: seat3Socket is
            // filled first from seat4Socket or seat2Socket, then seat4Socket from seat2Socket. After this,
            // each remaining peer sits in the lowest free field, and seat3Name, seat4Name and seat2Name
            // follow that order.
            String trailing = "", seat3Name = "", seat4Name = "", seat2Name = "", message = "";
            if (DurakHelper.seat3Socket != null) {
                seat3Name = DurakHelper.slotThree.active ? "1" : "0";
                seat3Name += labelSeat3.getText();
            } else if (DurakHelper.seat4Socket != null) {
                seat3Name = DurakHelper.slotFour.active ? "1" : "0";
                seat3Name += labelSeat4.getText();
                DurakHelper.seat3Socket = DurakHelper.seat4Socket;
                DurakHelper.seat4Socket = null;
            } else if (DurakHelper.seat2Socket != null) {
                seat3Name = DurakHelper.slotTwo.active ? "1" : "0";
                seat3Name += labelSeat2.getText();
                DurakHelper.seat3Socket = DurakHelper.seat2Socket;
                DurakHelper.seat2Socket = null;
            }
            // Example: with only seat2Socket and seat4Socket set, seat3Socket takes seat4's
            // connection and seat4Socket takes seat2's, so both seat2 fields end up empty and
            // seat2Name stays "".
            if (DurakHelper.seat4Socket != null) {
                seat4Name = DurakHelper.slotFour.active ? "1" : "0";
                seat4Name += labelSeat4.getText();
            } else if (DurakHelper.seat2Socket != null) {
                seat4Name = DurakHelper.slotTwo.active ? "1" : "0";
                seat4Name += labelSeat2.getText();
                DurakHelper.seat4Socket = DurakHelper.seat2Socket;
                DurakHelper.seat2Socket = null;
            }
            if (DurakHelper.seat2Socket != null) {
                seat2Name = DurakHelper.slotTwo.active ? "1" : "0";
                seat2Name += labelSeat2.getText();
            }
            // If no connection is left to fill seat3Name, nothing is started and busy stays set.
            if (seat3Name.length() == 0) {
                // The socket fields may already have been moved above when this returns.
                return false;
            }
            // Layout: deck code, "_", male digit, playerName, then seat2Name, seat3Name, seat4Name and
            // trailing separated by "_". Each seat part is an active digit followed by that seat's label.
            message = DurakHelper.generateDeckCode() + "_";
            message += DurakHelper.male ? "1" : "0";
            message += DurakHelper.playerName + "_" + seat2Name + "_" + seat3Name + "_" + seat4Name + "_" + trailing;
            // True is returned once GameThread task 4 has been started with the message.
            new GameThread(4, this, message).start();
            return true;
        } catch (Throwable e) {
            DurakHelper.logException("gotn", e);
        }
        return false;
    }


    /**
     * The first 9 bytes of data are a header and are not written to the file, so length must be at
     * least 9. The file is always written, but it is only played when debug mode is off and the
     * player object exists.
     */
    public static void saveAndPlayMedia(GameO game, byte[] data, int length) {
        String path = DurakHelper.soundPath;
        try {
            File file = new File(path);
            // Any old file at soundPath is deleted before the new one is written.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Example: with 109 bytes of data and length 109, bytes 9 to 108 are written, 100 in
            // all.
            out.write(data, 9, length - 9);
            out.close();
            if (DurakHelper.soundOff || SoundPlayer.chatPlayer == null) {
                return;
            }
            try {
                // MediaPlayer must be reset to the idle state before it takes a new data source.
                // prepareAsync returns at once and the prepared listener runs later.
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
     * Applies one received message once game.finished is false. It polls once a second, and after
     * 20 polls, about 20 seconds, it goes ahead anyway. It sets finished to true while working and
     * clears it on every way out. Moves are replayed with the sender's seat, which is not the
     * local playerSeat, so the overrides don't broadcast them again. Pass, advance and take use
     * the super helpers instead, because their overrides broadcast every time.
     */
    public static void handleMessage(GameO game, String[] cmds, byte[] data, Object relayA, Object relayB) {
        int i = 0;
        while (true) {
            try {
                // The counter only goes up while another message holds the flag. Once the flag is
                // free, this branch runs immediately.
                if (i >= 20 || !game.finished) {
                    try {
                        game.finished = true;
                        // data still ends with the three-byte terminator that readMessage
                        // keeps, so those bytes are cut off first. This copy is then relayed to
                        // relayA and relayB before the move is applied locally, and sendBytes adds the
                        // terminator again when it writes.
                        int length = data.length - 3;
                        // The payload is the message without the three terminator bytes.
                        byte[] payload = new byte[length];
                        System.arraycopy(data, 0, payload, 0, data.length - 3);
                        // The relays receive the message before it is applied here, so the order
                        // of moves at the peers matches the order they arrive.
                        if (relayA != null) {
                            sendBytes(payload, relayA);
                        }
                        if (relayB != null) {
                            sendBytes(payload, relayB);
                        }
                        // A photo only needs cmds[0]. The one-second sleep holds finished, so the
                        // next message waits at least that long.
                        if ("foto".compareTo(cmds[0]) == 0) {
                            // The seat character is data[5], the sixth byte, which lies inside the
                            // 7-byte header sendPhoto writes.
                            game.showPhoto(payload, length, (char) data[5]);
                            try {
                                Thread.sleep(1000);
                            } catch (Throwable ignored) {}
                            game.finished = false;
                            return;
                        }
                        // In mode 2, "conf" goes to the host for every message that is not a
                        // photo, before its fields are checked.
                        if (DurakHelper.playMode == 2) {
                            sendToAll("conf");
                        }
                        // Commands without a card, such as those sent by passTurn, advanceSeat and
                        // playSeatTurn, carry a trailing "_0". That gives them three fields and a
                        // card index of 0, so they pass these checks.
                        if (cmds.length < 3) {
                            game.finished = false;
                            return;
                        }
                        // A field that is not a number makes parseInt throw. The inner catch logs
                        // it and clears finished.
                        int seat = Integer.parseInt(cmds[1]);
                        if (seat < 1 || seat > 4) {
                            game.finished = false;
                            return;
                        }
                        int cardIndex = Integer.parseInt(cmds[2]);
                        // Only card indices from 0 to 37 reach the move methods. Any other value
                        // ends handling without a move.
                        if (cardIndex < 0 || cardIndex > 37) {
                            game.finished = false;
                            return;
                        }
                        if ("move".compareTo(cmds[0]) == 0) {
                            game.canMoveCard(seat, DurakHelper.findCard(seat, cardIndex));
                        } else if ("answ".compareTo(cmds[0]) == 0) {
                            game.canAttackSeat(seat, DurakHelper.findCard(seat, cardIndex));
                        } else if ("addd".compareTo(cmds[0]) == 0) {
                            game.canOpenSeat(seat, DurakHelper.findCard(seat, cardIndex));
                        } else if ("nmov".compareTo(cmds[0]) == 0) {
                            game.superPassTurn();
                        } else if ("nadd".compareTo(cmds[0]) == 0) {
                            game.superAdvanceSeat();
                        } else if ("take".compareTo(cmds[0]) == 0) {
                            game.superPlaySeatTurn(seat);
                        } else if ("pere".compareTo(cmds[0]) == 0) {
                            // A "pere" move goes to findEmptySlot, which places the card and
                            // advances the turn.
                            game.findEmptySlot(seat, DurakHelper.findCard(seat, cardIndex));
                        } else if ("aper".compareTo(cmds[0]) == 0) {
                            // An unknown card, a missing slot field or a slot outside 1 to 7 calls
                            // playerLeft and logs a short code before finished is cleared.
                            Card card = DurakHelper.findCard(seat, cardIndex);
                            if (card == null) {
                                game.playerLeft();
                                DurakHelper.logDebug("gomd", "ap_c_" + cardIndex);
                                game.finished = false;
                                return;
                            }
                            if (cmds.length < 4) {
                                game.playerLeft();
                                DurakHelper.logDebug("gomd", "ap_ar_" + cmds.length);
                                game.finished = false;
                                return;
                            }
                            int slot = Integer.parseInt(cmds[3]);
                            if (slot < 1 || slot > 7) {
                                game.playerLeft();
                                DurakHelper.logDebug("gomd", "ap_in_" + slot);
                                game.finished = false;
                                return;
                            }
                            game.canDropCard(seat, card, slot);
                        }
                        // In mode 2, finished stays held for another 500 ms after a move is
                        // applied.
                        if (DurakHelper.playMode == 2) {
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

    /**
     * Counts the seats still in the game. isBlocked needs at least two, and playerLeft counts it
     * down.
     */
    public static int seatsLeft = 0;

    /**
     * A player has left the game: one fewer seat remains, and input is unlocked again. Only seat 1
     * outside mode 2 tells the others with "fish".
     */
    public final void playerLeft()
    {
        try {
            // Example: going from 3 to 2, seat 1 also sees toast 51. Going from 2 to 1, only toast
            // 50 shows.
            seatsLeft--;
            DurakHelper.teamMode = false;
            canInteract = true;
            locked = true;
            DurakHelper.showToast(50, Toast.LENGTH_LONG);
            // In mode 2 no "fish" is sent, even from seat 1.
            if (DurakHelper.playMode == 2) {
                if (DurakHelper.playerSeat == 1 && seatsLeft > 1) {
                    DurakHelper.showToast(51, Toast.LENGTH_LONG);
                }
            } else if (DurakHelper.playerSeat == 1) {
                sendToAll("fish");
                if (seatsLeft > 1) {
                    DurakHelper.showToast(51, Toast.LENGTH_LONG);
                }
            }
        } catch (Throwable e) {
            DurakHelper.logException("gof", e);
        }
    }

    /**
     * The photo is shown on the UI thread. WorkerThread task 2 is started only when seat matches
     * the character paired with the local seat: 1 with '0', 2 with '4', 3 with '1' and 4 with '3'.
     */
    public final void showPhoto(byte[] data, int length, char seat) {
        // With null data nothing is shown, but task 2 may still start below.
        if (data != null) {
            new Handler(getContext().getMainLooper()).post(new PhotoRunnable(this, data, length, seat));
        }
        boolean sendOwnPhoto = false;
        switch (DurakHelper.playerSeat) {
            case 1:
                if (seat == '0') {
                    sendOwnPhoto = true;
                }
                break;
            case 2:
                if (seat == '4') {
                    sendOwnPhoto = true;
                }
                break;
            case 3:
                if (seat == '1') {
                    sendOwnPhoto = true;
                }
                break;
            case 4:
                if (seat == '3') {
                    sendOwnPhoto = true;
                }
                break;
        }
        if (sendOwnPhoto) {
            new WorkerThread(this, 2).start();
        }
    }

    /**
     * Interrupts and drops any current thread first, so two copies of the same task never run from
     * this object. Passing false only stops the thread. The same pattern is used for seat2Thread,
     * seat3Thread and seat4Thread below.
     */
    public final void restartHostThread(boolean start) {
        if (hostThread != null) {
            try {
                hostThread.interrupt();
            } catch (Throwable ignored) {}
            hostThread = null;
        }
        if (!start) {
            return;
        }
        // The new thread is stored before it starts, so a later restart can always find it and
        // interrupt it.
        hostThread = new WorkerThread(this, 3);
        hostThread.start();
    }

    public final void restartSeat2Thread(boolean start) {
        if (seat2Thread != null) {
            try {
                seat2Thread.interrupt();
            } catch (Throwable ignored) {}
            seat2Thread = null;
        }
        if (!start) {
            return;
        }
        seat2Thread = new WorkerThread(this, 4);
        seat2Thread.start();
    }

    public final void restartSeat3Thread(boolean start) {
        if (seat3Thread != null) {
            try {
                seat3Thread.interrupt();
            } catch (Throwable ignored) {}
            seat3Thread = null;
        }
        if (!start) {
            return;
        }
        seat3Thread = new WorkerThread(this, 5);
        seat3Thread.start();
    }

    public final void restartSeat4Thread(boolean start) {
        if (seat4Thread != null) {
            try {
                seat4Thread.interrupt();
            } catch (Throwable ignored) {}
            seat4Thread = null;
        }
        if (!start) {
            return;
        }
        seat4Thread = new WorkerThread(this, 6);
        seat4Thread.start();
    }

    @Override
    public final boolean canOpenSeat(final int who, Card card)
    {
        try {
            if (!super.canOpenSeat(who, card)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("goad", "ha_" + who);
                return false;
            }
            if (hand.size() == 0) {
                // The base advanceSeat is used so no "nadd" is sent. Peers replaying this "addd"
                // reach this step on their own.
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
            // A failed placement is only logged, and the move is still broadcast and counted.
            if (!placeCard(who, card, -1)) {
                DurakHelper.logDebug("goad", "tT");
            }
            if (who == DurakHelper.playerSeat) {
                sendToAll("addd_" + who + "_" + card.index);
            }
            // lastMove counts down the cards still allowed. Example: at 1 it drops to 0 and the
            // table goes to defenderSeat. At 3 it drops to 2 and the method recurses with no card.
            DurakHelper.lastMove--;
            if (DurakHelper.lastMove <= 0) {
                collectCardsToSeat(DurakHelper.defenderSeat);
            } else {
                canOpenSeat(who, null);
            }
            return true;
        } catch (final Throwable th) {
            DurakHelper.logException("goad", th);
            return true;
        }
    }

    @Override
    public final boolean canDropCard(int who, Card card, int ind) {
        try {
            if (!super.canDropCard(who, card, ind)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("goap", "ha_" + who);
                return false;
            }
            if (card == null) {
                return true;
            }
            if (ind < 0) {
                // If findTargetSlot also gives a negative slot, nothing is placed and nothing is
                // broadcast.
                ind = DurakHelper.findTargetSlot(card);
            }
            if (ind < 0) {
                return false;
            }
            if (!placeCard(who, card, ind)) {
                DurakHelper.logDebug("goap", "tT");
            }
            if (who == DurakHelper.playerSeat) {
                sendToAll("aper_" + who + "_" + card.index + "_" + ind);
            }
            // table slots come in pairs: an even slot with an empty partner is still open
            for (int slot = 0; slot < 8; slot += 2) {
                if (DurakHelper.tableSlots.getCard(slot) == null) {
                    break;
                }
                if (DurakHelper.tableSlots.getCard(slot + 1) == null) {
                    // The recursive call with a null card only repeats the base check and returns
                    // true, so play waits for the open pair to be covered.
                    canDropCard(who, null, -1);
                    return true;
                }
            }
            int size = DurakHelper.tableSlots.size();
            // With cards left in hand and fewer than 12 on the table, play goes back to moverSeat.
            // At exactly 8 cards, though, the round ends early when slots 0, 2, 4 and 6 share one
            // rank and slots 1, 3, 5 and 7 share another.
            if (hand.size() != 0 && size < 12) {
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
                        int evenRank = CardStack.rank(c1.index);
                        int oddRank = CardStack.rank(c2.index);
                        if (evenRank == CardStack.rank(c3.index) && evenRank == CardStack.rank(c5.index) && evenRank == CardStack.rank(c7.index)
                                && oddRank == CardStack.rank(c4.index) && oddRank == CardStack.rank(c6.index) && oddRank == CardStack.rank(c8.index))
                        {
                            showSeatResult(DurakHelper.moverSeat);
                            return true;
                        }
                    }
                }
                canMoveCard(DurakHelper.moverSeat, null);
                return true;
            }
            // An empty hand or a table of 12 or more ends the round for moverSeat.
            showSeatResult(DurakHelper.moverSeat);
            return true;
        } catch (Throwable t) {
            DurakHelper.logException("goap", t);
            return true;
        }
    }

    @Override
    public final boolean canAttackSeat(int who, Card card)
    {
        try {
            if (!super.canAttackSeat(who, card)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("goan", "ha_" + who);
                return false;
            }
            if (card == null) {
                return true;
            }
            canInteract = false;
            // A failed placement is only logged, and the move is still broadcast.
            if (!placeCard(who, card, -1)) {
                DurakHelper.logDebug("goa", "tT");
            }
            if (who == DurakHelper.playerSeat) {
                sendToAll("answ_" + who + "_" + card.index);
            }
            int size = DurakHelper.tableSlots.size();
            if (hand.size() == 0 || size >= 12) {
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
                    int evenRank = CardStack.rank(c1.index);
                    int oddRank = CardStack.rank(c2.index);
                    if (evenRank == CardStack.rank(c3.index) && evenRank == CardStack.rank(c5.index) && evenRank == CardStack.rank(c7.index)
                            && oddRank == CardStack.rank(c4.index) && oddRank == CardStack.rank(c6.index) && oddRank == CardStack.rank(c8.index))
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

    @Override
    public final void playSeatTurn(int who)
    {
        // The broadcast comes before the base call, and the "_0" card field lets peers pass
        // handleMessage's checks.
        sendToAll("take_" + who + "_0");
        super.playSeatTurn(who);
    }

    @Override
    public final boolean canMoveCard(final int who, Card card)
    {
        try {
            if (!super.canMoveCard(who, card)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("gom", "ha_" + who);
                return false;
            }
            if (hand.size() == 0) {
                super.passTurn();
                return true;
            }
            if (card == null) {
                return true;
            }
            canInteract = false;
            if (!placeCard(who, card, -1)) {
                DurakHelper.logDebug("gom", "tT");
            }
            if (who == DurakHelper.playerSeat) {
                sendToAll("move_" + who + "_" + card.index);
            }
            // When flipping is set, play stays with the same seat through canOpenSeat after a 300
            // ms pause. Otherwise the defender answers through canAttackSeat with no card.
            if (flipping) {
                try {
                    Thread.sleep(300);
                } catch (Throwable ignored) {}
                canOpenSeat(who, null);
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
        // moverSeat is read before the base call, so the message names the seat that was moving
        // before advanceSeat ran.
        sendToAll("nadd_" + DurakHelper.moverSeat + "_0");
        super.advanceSeat();
    }

    @Override
    public final void passTurn() {
        // The same order holds here, so "nmov" carries the mover before passTurn runs.
        sendToAll("nmov_" + DurakHelper.moverSeat + "_0");
        super.passTurn();
    }

    @Override
    public final int findEmptySlot(int who, Card card) {
        try {
            if (card == null) {
                DurakHelper.logDebug("gop1", "c_0");
                return -1;
            }
            int ind = super.findEmptySlot(who, card);
            if (ind < 0) {
                DurakHelper.logError("gop2", "ind<0");
                return -1;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("gop3", "ha_" + who);
                return -1;
            }
            canInteract = false;
            if (!placeCard(who, card, ind)) {
                DurakHelper.logDebug("gop5", "tT");
            }
            if (who == DurakHelper.playerSeat) {
                sendToAll("pere_" + who + "_" + card.index);
            }
            // advanceTurn runs even when placeCard reported a failure.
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

    private void superPlaySeatTurn(int who) {
        super.playSeatTurn(who);
    }

}
