/*
 * Mode 0 drops the card held in view, passing code as the extra argument. Any other mode treats
 * view as a chat dialog, ends its recording and sends the recorded file at DurakHelper.musicPath
 * to other players. The sent bytes are a 9-character header naming the sender seat and target,
 * followed by the file contents.
 */
package app.cardlayout;

import android.view.View;

import java.io.File;
import java.io.FileInputStream;

import que.gam.ch.Card;
import que.gam.ch.dlg.dlgChat;
import que.gam.ch.join.GameO;

public final class ChatSoundThread extends Thread {

    public final int mode;
    public final View view;
    public final int code;

    public ChatSoundThread(View view, int code, int mode) {
        this.mode = mode;
        this.view = view;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    DurakHelper.game.finished = true;
                    DurakHelper.game.canDropCard(((Card) view).zone, (Card) view, code);
                    DurakHelper.game.finished = false;
                }
                catch (Throwable th) {
                    DurakHelper.logException("ct4", th);
                }
                return;
            default:
                try {
                    String sound = DurakHelper.playerSeat + "_0_";
                    // Codes 38 to 41 pick targets 1 to 4, and any other code keeps target 0; with
                    // playerSeat 1 and code 39 the tag is 1_2_.
                    switch (code) {
                        case 38:
                            sound = DurakHelper.playerSeat + "_1_";
                            break;
                        case 39:
                            sound = DurakHelper.playerSeat + "_2_";
                            break;
                        case 40:
                            sound = DurakHelper.playerSeat + "_3_";
                            break;
                        case 41:
                            sound = DurakHelper.playerSeat + "_4_";
                            break;
                    }
                    // The recorder is stopped, released and cleared before the file is read.
                    // Errors while stopping are ignored, and the recording flag is cleared even
                    // when there was no recorder.
                    if (((dlgChat)view).rec != null) {
                        try {
                            ((dlgChat)view).rec.stop();
                            ((dlgChat)view).rec.release();
                            ((dlgChat)view).rec = null;

                        } catch (Throwable th) {
                        }
                    }
                    ((dlgChat)view).recording = false;

                    File file = new File(DurakHelper.musicPath);
                    // Without the file, nothing is sent.
                    if (file.exists()) {
                        int len = (int)file.length();
                        FileInputStream is = new FileInputStream(file);
                        String header = "audi_"+sound;
                        byte [] buffer = new byte[len + 9];
                        // Only the first 9 characters are copied; with a one-digit seat the header
                        // is exactly 9 characters, such as audi_1_2_.
                        for(int i = 0;i < 9;i++) buffer[i] = (byte)header.charAt(i);
                        is.read(buffer, 9, len);
                        is.close();
                        if (DurakHelper.playMode == 2) {
                            GameO.sendBytes(buffer, DurakHelper.hostSocket);
                        } else if (DurakHelper.playerSeat == 1) {
                            // Seat 1 sends to the other seats itself. The target digit at index 2
                            // picks one socket, and target 0 sends to seats 2, 3 and 4.
                            char c = sound.charAt(2);
                            if ((c == '2') || (c == '0')) GameO.sendBytes(buffer, DurakHelper.seat2Socket);
                            if ((c == '3') || (c == '0')) GameO.sendBytes(buffer, DurakHelper.seat3Socket);
                            if ((c == '4') || (c == '0')) GameO.sendBytes(buffer, DurakHelper.seat4Socket);
                        } else {
                            GameO.sendBytes(buffer, DurakHelper.hostSocket);
                        }
                    }
                }
                catch (Throwable th) {
                    DurakHelper.logException("dC_Bt", th);
                }
        }
    }
}
