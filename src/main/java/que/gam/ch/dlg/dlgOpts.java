/*
 * Builds the options dialog as a scroll view holding a column of setting rows, a name-and-photo
 * field, two set pickers in one row, a spacer and a promo row. refresh asks each kept row to
 * update itself. Pressing control 3 saves the filtered name; when the name is non-empty, any
 * changed background or card set is applied and command 2 is posted to the game on the main
 * thread. An empty name instead shows a toast and scrolls the list.
 */
package que.gam.ch.dlg;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import tasks.CommandRunnable;

import app.cardlayout.DurakHelper;

import que.gam.ch.Card;
import que.gam.ch.Game;
import que.gam.ch.controls.tmButton;
import que.gam.ch.controls.tmControl;
import que.gam.ch.controls.tmPhoName;
import que.gam.ch.controls.tmPromo;
import que.gam.ch.controls.tmSet;

public final class dlgOpts extends dlg {

    public dlgOpts() {
        super(1);
        try {
            int w = getWidth();
            int h = getHeight();
            float m = w / 9.0f;
            float rowWidth = 7 * m;
            // The scroll view starts one ninth of the width from the left and top, is seven ninths
            // wide and ends half a ninth above the bottom; the inner layout gets the same width.
            scroll = DurakHelper.createScrollView(this, m, m, 7 * m, (float) (h - 1.5 * m));
            LinearLayout layout = DurakHelper.createLinearLayout(scroll, 7 * m, true);
            // Setting rows are 1.2 unitSize tall and the mode row is 2.0. Row 1 is added
            // but not kept in a field.
            DurakHelper.createControl(layout, rowWidth, DurakHelper.unitSize * 1.2f, 1);
            // The fields are filled in order inside one try, so an exception part-way leaves every
            // later field null, which is why refresh checks each one.
            sound = DurakHelper.createControl(layout, rowWidth, DurakHelper.unitSize * 1.2f, 2);
            animation = DurakHelper.createControl(layout, rowWidth, DurakHelper.unitSize * 1.2f, 3);
            sorting = DurakHelper.createControl(layout, rowWidth, DurakHelper.unitSize * 1.2f, 4);
            share = DurakHelper.createControl(layout, rowWidth, DurakHelper.unitSize * 1.2f, 5);
            mode = DurakHelper.createControl(layout, rowWidth, DurakHelper.unitSize * 2.0f, 6);
            photoName = new tmPhoName(rowWidth, m * 3f);
            layout.addView(photoName);
            // Both set pickers share one relative row three ninths of the width tall, with ids 1
            // and 2 as their last arguments.
            RelativeLayout set = DurakHelper.createRelativeLayout(layout, rowWidth, 3.0f * m);
            boardSet = DurakHelper.createSet(set, 0, (int) (3.0f * m - DurakHelper.unitSize / 5),
                    3.0f * m, 1);
            cardSet = DurakHelper.createSet(set, 3.0f * m, 4.0f * m, 3.0f * m, 2);
            DurakHelper.createRow(layout, DurakHelper.unitSize);
            promo = new tmPromo(rowWidth, 3.0f * m);
            layout.addView(promo);
        } catch (Throwable ex) {
            DurakHelper.logError("dO_", ex.getMessage());
        }
    }

    @Override
    public final void refresh() {
        try {
            if (sound != null) sound.refresh();
            if (animation != null) animation.refresh();
            if (sorting != null) sorting.refresh();
            if (share != null) share.refresh();
            if (mode != null) mode.refresh();
            if (photoName != null) photoName.invalidate();
            if (promo != null) promo.updateLabel();
        } catch (Throwable ex) {
            DurakHelper.logError("dO_I", ex.getMessage());
        }
    }

    @Override
    public final void onView(int controlId, View view) {
        // Only control 3 is handled; every other id does nothing.
        switch (controlId) {
            case 3:
                try {
                    // The filtered name is stored even when it is empty, before the emptiness
                    // check.
                    DurakHelper.playerName = photoName.getFilteredText();
                    int buttonType = 0;
                    if (DurakHelper.playerName.length() != 0) {
                        // Background and card back are reloaded only when the picker's selection
                        // differs from the stored index, and the stored index is updated before
                        // each loader is called.
                        if (DurakHelper.backgroundIndex != boardSet.selected) {
                            DurakHelper.backgroundIndex = boardSet.selected;
                            DurakHelper.loadBackground();
                        }
                        if (DurakHelper.cardSetIndex != cardSet.selected) {
                            DurakHelper.cardSetIndex = cardSet.selected;
                            DurakHelper.loadCardBack();
                            // The faces of the chosen set are loaded too (until now only a restart
                            // loaded them), and every card is redrawn.
                            for (Card card : DurakHelper.cards) {
                                card.loadBitmap(null);
                                card.invalidate();
                            }
                        }
                        Game game = DurakHelper.game;
                        try {
                            // The toast's button type comes from the mode button only when the
                            // mode control is type 6; otherwise, or on failure, 0 is posted.
                            if (6 == mode.kind) {
                                tmButton button = mode.button;
                                if (button != null)
                                    buttonType = button.type;
                            }
                        } catch (Throwable ex) {
                            DurakHelper.logError("tCo_GB", ex.getMessage());
                        }
                        // The command is posted to the main looper rather than run inline, so it
                        // runs after this handler returns. A null game makes getContext throw, and
                        // the outer catch logs it.
                        new Handler(game.getContext().getMainLooper()).post(new CommandRunnable(game, buttonType, 2));
                    } else {
                        // With an empty name, message 54 is shown and the list is scrolled 6 × 1.2
                        // × unitSize down, e.g. 72 px when unitSize is 10, toward the name
                        // field.
                        DurakHelper.showToast(54, Toast.LENGTH_LONG);
                        scroll.smoothScrollTo(0, (int) (6 * 1.2 * DurakHelper.unitSize));
                    }
                } catch (Throwable ex) {
                    DurakHelper.logError("dO_B", ex.getMessage());
                }
        }
    }

    public ScrollView scroll;
    public tmControl sound, animation, sorting, share, mode;
    public tmPhoName photoName;
    /**
     * Their selected values are compared with the stored background and card set indices when
     * control 3 is pressed.
     */
    public tmSet boardSet, cardSet;
    public tmPromo promo;
}
