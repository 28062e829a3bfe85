package online;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

import app.cardlayout.DurakHelper;
import app.net.GameMessageTask;
import que.gam.ch.join.GameO;

/**
 * Network work of a GameO, by mode: 0 (seat 1 at the start) and 2 (the next seat's answer) send
 * this player's photo; 1 asks the online server for the next round; 3 reads the connection to
 * the host or the server, 4, 5 and 6 (at seat 1) read seats 2, 3 and 4 and pass each move on to
 * the other two seats.
 */
public final class WorkerThread extends Thread {
    public final GameO game;
    public final int mode;

    public WorkerThread(GameO game, int mode) {
        this.game = game;
        this.mode = mode;
    }

    /**
     * The thread the game now keeps for this mode. Any mode other than 3, 4 and 5 maps to
     * seat4Thread.
     */
    private Thread current() {
        switch (mode) {
            case 3:
                return game.hostThread;
            case 4:
                return game.seat2Thread;
            case 5:
                return game.seat3Thread;
            default:
                return game.seat4Thread;
        }
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0:
                case 2:
                    String header = "foto_" + DurakHelper.playerSeat + "_";
                    android.graphics.Bitmap photo = DurakHelper.keptPhoto(DurakHelper.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto);
                    // When playMode is 2 or this device is not at seat 1, the photo goes over
                    // hostSocket only; otherwise it goes to each of seats 2 to 4.
                    if (DurakHelper.playMode == 2 || DurakHelper.playerSeat != 1) {
                        GameO.sendPhoto(header, photo, DurakHelper.hostSocket);
                    } else {
                        GameO.sendPhoto(header, photo, DurakHelper.seat2Socket);
                        GameO.sendPhoto(header, photo, DurakHelper.seat3Socket);
                        GameO.sendPhoto(header, photo, DurakHelper.seat4Socket);
                    }
                    return;
                case 1:
                    // "play_<transfer>_<team>_<last loser seat>", each flag sent as 1 or 0.
                    GameO.sendToAll("play_" + (DurakHelper.transferMode ? "1" : "0") + "_" + (DurakHelper.teamMode ? "1" : "0") + "_" + DurakHelper.lastLoserSeat);
                    return;
                default:
                    read();
            }
        } catch (Throwable th) {
            DurakHelper.logException("gow" + mode, th);
        }
    }

    private void read() throws Exception {
        Object socket = mode == 3 ? DurakHelper.hostSocket : mode == 4 ? DurakHelper.seat2Socket : mode == 5 ? DurakHelper.seat3Socket : DurakHelper.seat4Socket;
        // At seat 1 a move from one seat goes on to the other two.
        Object relayA = mode == 4 ? DurakHelper.seat3Socket : mode == 3 ? null : DurakHelper.seat2Socket;
        // For example, mode 5 (seat 3) relays to seats 2 and 4, and mode 6 to seats 2 and 3. Mode
        // 3 relays nowhere.
        Object relayB = mode == 6 ? DurakHelper.seat3Socket : mode == 3 ? null : DurakHelper.seat4Socket;
        // The socket is either a BluetoothSocket or a java.net.Socket; anything else fails the
        // cast.
        InputStream in = socket instanceof BluetoothSocket ? ((BluetoothSocket) socket).getInputStream() : ((Socket) socket).getInputStream();
        while (current() == this) {
            byte[] data = GameO.readMessage(in);
            // Every message ends in 3 bytes that are not part of the command, and length counts
            // the rest.
            int length = data.length - 3;
            if (length < 4 || length == 4 && "stol".equals(new String(data, 0, 4))) {
                // A lost connection is a player gone, and so is the online server's "stol": it lost a member of the table.
                if (current() == this) {
                    GameO.closeConnection(socket);
                    game.playerLeft();
                }
                return;
            }
            String[] cmds = new String(data, 0, length).split("_", -1);
            // Four-byte messages are bare commands.
            if (length == 4) {
                if ("fish".equals(cmds[0])) {
                    game.playerLeft();
                } else if ("over".equals(cmds[0])) {
                    // Synchronized on the class because several reader threads count down the same
                    // number.
                    synchronized (DurakHelper.class) { DurakHelper.playersPending--; }
                    // The seat took the next round: the new table reads it from now on.
                    if (mode != 3) {
                        return;
                    }
                }
            } else if ("play".equals(cmds[0])) {
                // The round starts on the main thread. This reader then sends "over" to all and
                // stops.
                new Handler(game.getContext().getMainLooper()).post(new GameMessageTask(game, cmds, 1));
                GameO.sendToAll("over");
                return;
            } else if ("audi".equals(cmds[0]) && length > 9) {
                // "audi_<from>_<to>_" and the clip; to 0 is everyone.
                char to = (char) data[7];
                if (to == '0' || to == '0' + DurakHelper.playerSeat) {
                    GameO.saveAndPlayMedia(game, data, length);
                }
                // The copy drops the 3 trailing bytes. A relay gets the clip only when it goes to
                // everyone or that relay's own seat.
                byte[] clip = Arrays.copyOf(data, length);
                if (relayA != null && (to == '0' || relayA == seat(to))) GameO.sendBytes(clip, relayA);
                if (relayB != null && (to == '0' || relayB == seat(to))) GameO.sendBytes(clip, relayB);
            } else {
                GameO.handleMessage(game, cmds, data, relayA, relayB);
            }
        }
    }

    /**
     * Socket of seat '2' to '4'. Any other char gives null, which matches no relay.
     */
    private static Object seat(char seat) {
        return seat == '2' ? DurakHelper.seat2Socket : seat == '3' ? DurakHelper.seat3Socket : seat == '4' ? DurakHelper.seat4Socket : null;
    }
}
