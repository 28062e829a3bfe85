package online;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmLabel;
import que.gam.ch.join.GameO;

/**
 * Shows a player's photo, received as "foto_<seat>_" and a PNG, on that seat's label. The photo
 * is turned like the label, by the seat's place relative to this device's seat.
 */
public final class PhotoRunnable implements Runnable {
    public final GameO game;
    public final byte[] data;
    public final int length;
    public final char seat;

    public PhotoRunnable(GameO game, byte[] data, int length, char seat) {
        this.game = game;
        this.data = data;
        this.length = length;
        this.seat = seat;
    }

    @Override
    public final void run() {
        try {
            // Skips the 7-byte header "foto_<seat>_", so the PNG is length - 7 bytes. Undecodable
            // data gives null and leaves the label as it was.
            Bitmap photo = BitmapFactory.decodeByteArray(data, 7, length - 7);
            int from = seat - '0';
            // A seat outside 1 to 4 has no label, and the photo is dropped.
            tmLabel label = from == 1 ? game.labelSeat1 : from == 2 ? game.labelSeat2 : from == 3 ? game.labelSeat3 : from == 4 ? game.labelSeat4 : null;
            if (photo != null && label != null) {
                // +4 keeps the value non-negative. For example, seat 1 seen from seat 3 gives (1 -
                // 3 + 4) % 4 = 2, the opposite place, which is not turned.
                int place = (from - DurakHelper.playerSeat + 4) % 4;
                label.setIcon(photo, place == 1 ? 270 : place == 3 ? 90 : 0);
            }
        } catch (Throwable th) {
            DurakHelper.logError("gosp", th.getMessage());
        }
    }
}
