/*
 * Shows an invitation dialog with a male or female portrait in the top-left, the invite text
 * beside it followed by text 55, and two buttons on the bottom row. Button 11 records acceptance
 * in confirmed, and either button slides the dialog out. On close the recorded choice is handed to
 * the game's second dialog through setActive.
 */
package que.gam.ch.dlg;

import android.graphics.Canvas;
import android.view.View;

import app.cardlayout.DurakHelper;

import que.gam.ch.R;

import strings.Texts;

public final class dlgInvite extends dlg {

    public dlgInvite(char genderChar, String invite) {
        super(5);
        this.male = true;
        // Only '1' marks the inviter as male; any other char draws the female picture.
        male = genderChar == '1';
        try {
            float w = getWidth();
            float h = getHeight();
            // The width is cut into nine slots, and the portrait drawn in onDraw covers about
            // slots 0.5 to 2. The text starts at slot 2.5 and the buttons at slots 2.5 and 5.5, so
            // nothing overlaps the picture.
            float slot = w / 9.0f;
            float margin = 0.5f * slot;
            DurakHelper.createTextView(this, 2.5f * slot, margin, 6 * slot, slot, invite + "  " + Texts.get(55), 4, true);
            // Both buttons share the bottom row, each 3 slots wide minus a tenth of unitSize.
            DurakHelper.createButton(this, this, 2.5f * slot, h - margin - DurakHelper.unitSize, 3 * slot - DurakHelper.unitSize / 10.0f, DurakHelper.unitSize, 56, R.drawable.but_1);
            DurakHelper.createButton(this, this, 5.5f * slot, h - margin - DurakHelper.unitSize, 3 * slot - DurakHelper.unitSize / 10.0f, DurakHelper.unitSize, 11, R.drawable.but_2);
        } catch (Throwable ex) {
            DurakHelper.logError("dI_", ex.getMessage());
        }
    }

    @Override
    public final void onView(int controlId, View view) {
        try {
            // Button 56 only slides the dialog out and leaves confirmed false, while button 11
            // sets confirmed before the slide. Any other id is ignored.
            switch (controlId) {
                case 56:
                case 11:
                    if (controlId == 11)
                        confirmed = true;
                    animateSlide(false);
            }
        } catch (Throwable ex) {
            DurakHelper.logError("dC_B", ex.getMessage());
        }
    }

    @Override
    public final void onClose() {
        try {
            // The second dialog receives the stored choice; if the game has none, closing does
            // nothing more.
            dlg dialog = DurakHelper.game.dialogSecond;
            if (dialog != null)
                dialog.setActive(confirmed);
        } catch (Throwable ex) {
            DurakHelper.logError("dI_C", ex.getMessage());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            float slot = getWidth() / 9.0f;
            // (int) slot is halved with integer division: slot = 41.5 gives 41 / 2 = 20.
            this.bounds.set((int) slot / 2, (int) slot / 2, (int) (2.0f * slot), (int) (2.0f * slot));
            canvas.drawBitmap(this.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto, null, this.bounds, null);
        } catch (Throwable ex) {
            DurakHelper.logError("dI_D", ex.getMessage());
        }
    }

    public boolean confirmed, male;
}
