/*
 * Builds the type 1 chat dialog. It has one button for each other active seat, an extra button
 * when seat four is active, a blinking mark and a pointer along a track. Any button press starts a
 * ChatSoundThread with that button's id and slides the dialog out. The closing slide calls
 * onClose, which stops and releases the MediaRecorder if one is held. frame drives both the blink,
 * drawn on even values, and the pointer position, so each redraw reflects whatever frame and the
 * bitmap fields hold at that moment.
 */
package que.gam.ch.dlg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.view.View;

import app.cardlayout.ChatSoundThread;
import app.cardlayout.DurakHelper;

import que.gam.ch.R;

import tasks.BackgroundTask;
import strings.Texts;

public final class dlgChat extends dlg {

    public Bitmap blinkBitmap = null, pointer = null;

    public boolean recording = false;
    /**
     * Moves the pointer one tenth of the track per step; values 0 to 10 keep it within the track.
     */
    public int frame = 0;

    public MediaRecorder rec = null;

    /**
     * Buttons stack downward from below the top block, 1.2*unitSize apart. Seat buttons skip
     * the player's own seat and slots that are not ready.
     */
    public dlgChat() {
        super(1);

        try {

            float offset = getWidth() / 9.0f;

            // BackgroundTask type 5 is started with this dialog before any button exists.
            new BackgroundTask(this, 5).start();

            float y = (float) (offset * 2.5 + DurakHelper.unitSize / 5);

            // Button 42 comes first, above the seat buttons, and appears only when seat four is
            // active.
            if (DurakHelper.slotFour.active) {

                DurakHelper.createButton(this, this, offset * 4, y, offset * 4, DurakHelper.unitSize, 42, R.drawable.but_1);
                y += DurakHelper.unitSize * 1.2f;
            }

            if (DurakHelper.playerSeat != 1 && DurakHelper.slotOne.active) {

                // Each seat button carries the size of its slot as its count.
                DurakHelper.createButton(this, this, offset * 4, y, offset * 4, DurakHelper.unitSize, 38, R.drawable.but_2).setCount(DurakHelper.slotOne.size());
                y += DurakHelper.unitSize * 1.2f;
            }

            if (DurakHelper.playerSeat != 2 && DurakHelper.slotTwo.active) {

                DurakHelper.createButton(this, this, offset * 4, y, offset * 4, DurakHelper.unitSize, 39, R.drawable.but_1).setCount(DurakHelper.slotTwo.size());
                y += DurakHelper.unitSize * 1.2f;
            }

            if (DurakHelper.playerSeat != 3 && DurakHelper.slotThree.active) {

                DurakHelper.createButton(this, this, offset * 4, y, offset * 4, DurakHelper.unitSize, 40, R.drawable.but_2).setCount(DurakHelper.slotThree.size());
                y += DurakHelper.unitSize * 1.2f;
            }

            if (DurakHelper.playerSeat != 4 && DurakHelper.slotFour.active) {

                DurakHelper.createButton(this, this, offset * 4, y, offset * 4, DurakHelper.unitSize, 41, R.drawable.but_1).setCount(DurakHelper.slotFour.size());
            }

        } catch (Throwable th) {

            DurakHelper.logError("dC_", th.getMessage());
        }
    }

    @Override
    public final void onClose() {

        if (rec != null) {

            try {

                // stop has its own try so release still runs if stop throws, as MediaRecorder does
                // when stopped in the wrong state.
                try {
                    rec.stop();
                } catch (Throwable th) {
                }
                rec.release();
                rec = null;

                recording = false;

            } catch (Throwable th) {
            }
        }
    }

    @Override
    public final void onView(int id, View v) {

        // All ids take the same path, and the id is passed to the thread unchanged, along with
        // mode 1.
        new ChatSoundThread(this, id, 1).start();

        animateSlide(false);
    }

    @Override
    public final void onDraw(final Canvas canvas) {

        try {

            super.onDraw(canvas);

            float offset = getWidth() / 9.0f;

            // Drawn only on even frames, so the mark blinks as frame advances.
            if (blinkBitmap != null && frame % 2 == 0 && bounds != null) {

                bounds.set((int) offset, (int) offset, (int) (offset * 2.5), (int) (offset * 2.5));
                canvas.drawBitmap(blinkBitmap, null, bounds, null);
            }

            ////[ RECORD ]/////////////////
            float slot = 4 * offset - DurakHelper.unitSize / 2.0f;
            // Example: width 1030 gives offset 114.4, and with unitSize 100 the slot is (457.8 -
            // 50) / 10 = 40.8. Frame 10 then puts the pointer's right edge at 457.8 + 408 + 50 =
            // 915.6, the track's end at 8*offset.
            slot /= 10;

            float x = slot * frame + 4 * offset;

            float y = offset * 1.5f;

            DurakHelper.drawTvFrame(4 * offset, y - DurakHelper.scaleFactor * 8.0f, 8 * offset, DurakHelper.scaleFactor * 8.0f + y, canvas, this.bounds);
            if (pointer != null && bounds != null) {
                int unit = DurakHelper.unitSize;
                bounds.set((int) x, (int) (y - unit / 2), (int) (x + unit / 2), (int) (y + unit / 2));
                canvas.drawBitmap(pointer, null, bounds, null);
            }

            String text = Texts.get(37) + ":";
            // The label is drawn at the left margin, level with where the first button starts.
            canvas.drawText(text, offset, (int) (offset * 2.5 + DurakHelper.unitSize / 5f * 2f + DurakHelper.baseSize), paint);

        } catch (Throwable th) {

            DurakHelper.logError("dC_D", th.getMessage());
        }
    }
}
