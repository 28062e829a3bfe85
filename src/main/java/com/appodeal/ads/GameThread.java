package com.appodeal.ads;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.b_2;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import app.actionbar.DispatchTask;
import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmPhoto;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJ;
import que.gam.ch.join.dlgJoinB;

/**
 * Game work on its own thread for an owner, chosen by kind: 3 keeps the avatar: a picture arg (a
 * Bitmap) is stored as a PNG and given to the tmPhoto owner; null gives it the stored one, if any,
 * else keeps the default avatar; 4 starts the next round at seat 1 from the message arg;
 * 6 invites the Bluetooth device arg for the dlgJoinB owner, 7 the Wi-Fi service arg for the
 * dlgJoinW owner.
 */
public final class GameThread extends Thread {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public GameThread(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // The UI steps are posted to the main looper, since this thread may not touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            switch (kind) {
                case 3:
                    if (arg != null) {
                        // The file is written before the avatar is set, so the stored photo is the
                        // new one.
                        try (FileOutputStream out = new FileOutputStream(DurakHelper.photoFile())) {
                            ((Bitmap) arg).compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    }
                    ((tmPhoto) owner).bitmap = arg != null ? (Bitmap) arg : DurakHelper.keptPhoto(null);
                    handler.post(new b_2(this, 17));
                    return;
                case 4:
                    // Each remaining seat gets its own seat number before the round message, and
                    // the round opens here once they have all answered "over" (10 s at most).
                    String message = (String) arg;
                    // Empty seats are skipped, so a table with fewer guests sends fewer messages.
                    if (DurakHelper.seat2Socket != null) GameO.sendBytes(("play_2_" + message).getBytes(), DurakHelper.seat2Socket);
                    if (DurakHelper.seat3Socket != null) GameO.sendBytes(("play_3_" + message).getBytes(), DurakHelper.seat3Socket);
                    if (DurakHelper.seat4Socket != null) GameO.sendBytes(("play_4_" + message).getBytes(), DurakHelper.seat4Socket);
                    // Up to ten checks, 1 s apart; after them the round opens here even if a guest
                    // has not answered.
                    for (int i = 0; i < 10 && DurakHelper.playersPending > 1; i++) {
                        Thread.sleep(1000);
                    }
                    // Limit -1 keeps the trailing empty fields that the "_"-ended message leaves.
                    handler.post(new DispatchTask(11, this, ("play_1_" + message).split("_", -1)));
                    return;
                case 6:
                    BluetoothSocket bluetoothSocket = ((BluetoothDevice) arg).createRfcommSocketToServiceRecord(dlgJoinB.SERVICE_UUID);
                    // Blocks until connected; a failure goes to the catch, which cancels the
                    // setup.
                    bluetoothSocket.connect();
                    invite(bluetoothSocket, bluetoothSocket.getInputStream(), bluetoothSocket.getOutputStream(), handler, 23);
                    return;
                case 7:
                    Socket socket = new Socket(((NsdServiceInfo) arg).getHost(), ((NsdServiceInfo) arg).getPort());
                    invite(socket, socket.getInputStream(), socket.getOutputStream(), handler, 25);
                    return;
            }
        } catch (Throwable th) {
            // Only a dlgJ owner cancels its setup; the avatar task's failure is just logged.
            DurakHelper.logDebug("b1_" + kind, th.getMessage());
            if (owner instanceof dlgJ) {
                ((dlgJ) owner).cancelSetup();
            }
        }
    }

    /**
     * Sends the invitation on a new connection and waits for the answer. An accepted one seats
     * the guest at the first free place (3, 4, then 2) and shows the table; a refused one closes
     * the connection and the lobby goes on.
     */
    private void invite(Closeable socket, InputStream in, OutputStream out, Handler handler, int step) throws Exception {
        dlgJ owner = (dlgJ) this.owner;
        GameO.writeBytes(out, ("invi_" + (DurakHelper.male ? "1" : "0") + DurakHelper.playerName).getBytes());
        byte[] data = GameO.readMessage(in);
        // The last three bytes are not part of the text; three or fewer bytes count as no answer.
        // An accepted answer reads "join_<name>_1".
        String[] answer = data.length > 3 ? new String(data, 0, data.length - 3).split("_", -1) : new String[0];
        if (answer.length < 3 || !"join".equals(answer[0]) || !"1".equals(answer[2])) {
            socket.close();
            owner.cancelSetup();
            return;
        }
        // With seats 3 and 4 taken, seat 2 takes the guest.
        if (DurakHelper.seat3Socket == null) {
            DurakHelper.seat3Socket = socket;
            owner.seat3Name = answer[1];
            owner.toggleWorker3(true);
        } else if (DurakHelper.seat4Socket == null) {
            DurakHelper.seat4Socket = socket;
            owner.seat4Name = answer[1];
            owner.toggleWorker4(true);
        } else {
            DurakHelper.seat2Socket = socket;
            owner.seat2Name = answer[1];
            owner.toggleWorker2(true);
        }
        owner.state = 6;
        // Sent after the new seat is filled, so the lineup includes the guest.
        owner.sendLineup();
        handler.post(new b_2(this, step));
        owner.setStatus(false);
    }
}
