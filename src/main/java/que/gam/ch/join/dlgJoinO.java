/*
 * Supplies the internet transport for the join dialog, using string messages broadcast through
 * GameO. The invite button sends an invi_ message carrying this user's id, gender flag, name and
 * the typed peer name. Incoming invites addressed to this userId raise an invite prompt; others
 * are answered with a join_ decline. handleJoinReply reads join_ replies addressed to this user:
 * acceptance moves the dialog to state 6, and refusal cancels setup. connectSocket replaces the
 * shared hostSocket and starts ClientJoinThread mode 0 to read from it.
 */
package que.gam.ch.join;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.activity.b_2;

import app.cardlayout.DurakHelper;
import app.cardlayout.InviteRunnable;

import app.net.ClientJoinThread;

import java.net.InetAddress;
import java.net.Socket;

import que.gam.ch.Game;

/**
 * Internet variant. A ClientJoinThread in mode 1 is started as soon as the dialog is built.
 */
public final class dlgJoinO extends dlgJ {
    public static final int MODE = 0;
    /**
     * Set from onInput and sent as the last field of the invite; empty until a name is typed.
     */
    public String peerName = "";

    public dlgJoinO() {
        super(2);
        new ClientJoinThread(this, 1).start();
    }

    @Override
    public final void onView(int btn, View view) {
        super.onView(btn, view);
        if (btn == 11) {
            // The gender flag is joined to playerName with no separator. userId 42, male, name
            // "Bob" and peer "Ann" give "invi_42_1Bob_Ann".
            GameO.sendToAll("invi_" + DurakHelper.userId + "_" + (DurakHelper.male ? "1" : "0") + DurakHelper.playerName + "_" + this.peerName);
        }
    }

    @Override
    public final void setActive(boolean ready) {
        // Overrides the base, so connected and answered are not updated here. lastInvite
        // "invi_42_1Bob_Ann" splits into four fields, and ready true sends "join_42_1_Ann".
        String[] split = this.lastInvite.split("_", -1);
        // With more than three fields, the reply is rebuilt with the ready flag in the third
        // field. Otherwise "_0" is appended to the stored invite.
        if (split.length > 3) {
            GameO.sendToAll("join_" + split[1] + "_" + (ready ? "1" : "0") + "_" + split[3]);
        } else {
            GameO.sendToAll(this.lastInvite + "_0");
        }

    }

    @Override
    public final void onInput(String peerName) {
        super.onInput(peerName);
        this.peerName = peerName;
    }

    @Override
    public final void onInvite(String[] split) {
        try {
            // Needs at least four fields; split[3] is compared with this user's id to decide
            // whether the invite is addressed here.
            if (split.length < 4) {
                return;
            }

            if (DurakHelper.game.inviteDialog != null) {
                return;
            }

            if (split[3].compareTo(DurakHelper.userId) == 0) {
                Game game = DurakHelper.game;
                // An empty third field makes charAt throw, and the catch below logs it.
                char gender = split[2].charAt(0);
                String name = split[2].substring(1);
                Handler handler = new Handler(game.getContext().getMainLooper());
                handler.post(new InviteRunnable(game, gender, name));
            } else {
                // An invite for another id gets a decline with 0 in the ready field.
                GameO.sendToAll("join_" + split[1] + "_0_" + split[3]);
            }
        } catch (Throwable e) {
            DurakHelper.logError("djomi", e.getMessage());
        }

    }

    /**
     * Static and given the dialog explicitly. Replies are dropped while an invite prompt is open
     * or when they have fewer than four fields.
     */
    public static void handleJoinReply(dlgJoinO dialog, String[] split) {
        try {
            if (DurakHelper.game.inviteDialog != null) {
                return;
            }

            if (split.length < 4) {
                return;
            }

            if (split[1].compareTo(DurakHelper.userId) == 0) {
                // "1" means accepted: the dialog enters state 6, broadcasts its options and, if
                // the refresh button has no parent, posts b_2 mode 24 to the main thread.
                if (split[2].compareTo("1") == 0) {
                    dialog.state = 6;
                    dialog.sendGameState();
                    if (dialog.refreshButton.getParent() == null) {
                        Handler handler = new Handler(dialog.getContext().getMainLooper());
                        handler.post(new b_2(dialog, 24));
                    }
                } else {
                    dialog.cancelSetup();
                }
            }

            // Runs for every reply that passes the two checks, even one addressed to another id,
            // and clears the waiting status and the list text.
            dialog.setStatus(false);
            dialog.list.showText(null);
        } catch (Throwable e) {
            DurakHelper.logError("djomi", e.getMessage());
        }

    }

    @Override
    public final void startPlaying() {
        if (this.state == 8) {
            // seatsLeft is set to the number of players before the start is broadcast. Transfer
            // on, team off and lastLoserSeat 2 give "play_1_0_2". No GameLinkThread is started,
            // unlike the base.
            GameO.seatsLeft = DurakHelper.numberOfPlayers;
            String msg = "play_" + (DurakHelper.transferMode ? "1" : "0") + "_" + (DurakHelper.teamMode ? "1" : "0") + "_" + DurakHelper.lastLoserSeat;
            GameO.sendToAll(msg);
        }
    }

    public final void connectSocket(InetAddress address, int port) {
        // The old host socket and its reader thread are dropped before a new connection is made,
        // so only one reader runs.
        if (DurakHelper.hostSocket != null) {
            try {
                ((Socket)DurakHelper.hostSocket).close();
            } catch (Throwable ex) {
            }

            DurakHelper.hostSocket = null;
        }

        if (this.connectThread != null) {
            try {
                this.connectThread.interrupt();
            } catch (Throwable ex) {
            }

            this.connectThread = null;
        }

        try {
            // The Socket constructor connects at once and blocks until it succeeds or fails.
            DurakHelper.hostSocket = new Socket(address, port);
        } catch (Throwable e) {
            // On failure hostSocket stays null, the waiting status is cleared, toast 28 is shown
            // and no reader thread starts.
            DurakHelper.logError("djor2", e.getMessage());
            this.setStatus(false);
            DurakHelper.showToast(28, Toast.LENGTH_LONG);
            return;
        }

        this.connectThread = new ClientJoinThread(this, 0);
        this.connectThread.start();
    }
}
