/*
 * Background thread for a dlgJoinW. In discovery mode it asks the dialog's NsdManager to browse
 * "_http._tcp." with the dialog's listener, then ends. In accept mode it loops over incoming
 * connections while it is still the dialog's serverThread and the static server socket exists.
 * Each valid invite gets a "join_" reply. The loop ends once an invite is accepted, when accept
 * fails, or on any error while handling a connection.
 */
package lobby;

import android.net.nsd.NsdManager;

import java.net.Socket;

import app.cardlayout.DurakHelper;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJoinW;

/**
 * Wi-Fi lobby work for dlgJoinW: mode 0 takes invitations on the dialog's server socket (the same
 * exchange as Bluetooth, over a java.net.Socket); any other mode starts looking for other games.
 */
public final class WifiThread extends Thread {
    public final dlgJoinW owner;
    public final int mode;

    public WifiThread(dlgJoinW owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            try {
                owner.nsdManager.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, owner.discoveryListener);
            } catch (Throwable th) {
                DurakHelper.logDebug("djwd", th.getMessage());
            }
            return;
        }
        // Both conditions are checked again before each accept, so replacing serverThread or
        // clearing the socket ends the loop after the current connection.
        while (owner.serverThread == this && dlgJoinW.serverSocket != null) {
            Socket socket;
            try {
                socket = dlgJoinW.serverSocket.accept();
            } catch (Throwable th) {
                break;
            }
            try {
                owner.setStatus(false);
                byte[] data = GameO.readMessage(socket.getInputStream());
                // The last three bytes are not part of the text, so a 20-byte message gives the
                // first 17 bytes as text. Anything under ten bytes becomes "" and is refused
                // below.
                String invite = data.length >= 10 ? new String(data, 0, data.length - 3) : "";
                if (!invite.startsWith("invi_")) {
                    socket.close();
                    owner.setStatus(true);
                    continue;
                }
                // Cleared before the dialog is asked, so the wait below only sees the answer to
                // this invite.
                owner.connected = false;
                owner.answered = false;
                // If an invite dialog is already open the player is not asked, and the reply ends
                // in "_0" because connected was just cleared.
                if (DurakHelper.game.inviteDialog == null) {
                    owner.onInvite(invite.split("_", -1));
                    // A minute at most: an invite never answered would hold the lobby for good.
                    for (int waits = 0; !owner.answered && waits < 120; waits++) {
                        Thread.sleep(500);
                    }
                }
                // For example, a male player named P who accepted gets "join_1P_1".
                String reply = "join_" + (DurakHelper.male ? "1" : "0") + DurakHelper.playerName + (owner.connected ? "_1" : "_0");
                GameO.writeBytes(socket.getOutputStream(), reply.getBytes());
                if (owner.connected) {
                    // An accepted socket is kept as the host connection instead of being closed,
                    // and the loop ends so no further invites are taken.
                    DurakHelper.hostSocket = socket;
                    owner.toggleConnect(true);
                    owner.setListening(false);
                    break;
                }
                socket.close();
                owner.setStatus(true);
            } catch (Throwable th) {
                DurakHelper.logException("djwa", th);
                break;
            }
        }
    }
}
