package que.gam.ch.ga;

import static app.cardlayout.DurakHelper.createButton;
import static app.cardlayout.DurakHelper.createSpin;
import static app.cardlayout.DurakHelper.transferMode;
import static app.cardlayout.DurakHelper.unitSize;
import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.generateDeckCode;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.numberOfPlayers;
import static app.cardlayout.DurakHelper.teamMode;
import static strings.Texts.get;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import que.gam.ch.MainActivity;
import que.gam.ch.R;
import que.gam.ch.controls.tmButton;
import que.gam.ch.dlg.dlg;

/**
 * Dialog laid out on a grid of width/9 columns: controls sit in columns 4 to 7 and the captions
 * drawn in onDraw start at column 1 on the same rows, spaced 1.1 × unitSize apart.
 */
public final class dlgJoinA extends dlg {

    public tmButton button;
    public Bitmap icon;

    public dlgJoinA() {
        super(2);
        try {
            final float column = getWidth() / 9.0f;
            float rowY = 2.7f * column;
            final float controlX = column * 4;
            final float controlWidth = column * 3;

            icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_andr);
            createSpin(this, null, controlX, rowY, controlWidth, unitSize, 4);
            rowY += unitSize * 1.1f;

            createSpin(this, this, controlX, rowY, controlWidth, unitSize, 5);
            rowY += unitSize * 1.1f;

            // The caption id is 18 or 19 (following teamMode) when numberOfPlayers is 4, and 1
            // otherwise. onView posts the same ids, so both places must change together.
            button = createButton(this, this, controlX, rowY, controlWidth,
                    unitSize, (numberOfPlayers == 4) ? ((teamMode) ? 19 : 18) : 1, R.drawable.but_1);
            rowY += unitSize * 1.1f;

            // Shows 17 while transferMode is true, the same id onView posts when it sets the
            // flag.
            createButton(this, this, controlX, rowY, controlWidth, unitSize, (transferMode) ? 17 : 16, R.drawable.but_2);

            // square button on the same row, to the right of the previous one
            final float squareX = unitSize / 5f + column * 7;
            // With a 900 px wide dialog, column is 100 and the wide button spans 400 to 700, so this
            // one starts unitSize/5 past 700.
            createButton(this, this, squareX, rowY, unitSize, unitSize, 3, R.drawable.but_r);

            rowY += unitSize * 1.1f;
            createButton(this, this, controlX, rowY, controlWidth, unitSize, 45, R.drawable.but_1);

        } catch (Throwable e) {
            logError("dJa_", e.getMessage());
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        try {
            super.onDraw(canvas);

            paint.setTypeface(Typeface.DEFAULT);
            final int size = getWidth();
            final float column = size / 9.0f;
            int iconLeft = (int) column;
            final int iconRight = (int) (column * 2.5);
            bounds.set(iconLeft, iconLeft, iconRight, iconRight);

            if (icon != null)
                canvas.drawBitmap(icon, null, bounds, null);

            // The first baseline is the first control's top (2.7 columns) plus half a row. Each
            // later step matches the constructor's 1.1-row pitch, so the text stays level with the
            // controls.
            float baselineY = (float) (column * 2.7 + (unitSize / 2));
            canvas.drawText(get(21), column, baselineY, paint);

            baselineY = (float) (baselineY + unitSize * 1.1);
            canvas.drawText(get(20), column, baselineY, paint);

            baselineY = (float) (baselineY + unitSize * 1.1);
            canvas.drawText(get(53), column, baselineY, paint);

            baselineY = (float) (baselineY + unitSize * 1.1);
            canvas.drawText(get(11), column, baselineY, paint);
        } catch (Throwable e) {
            logError("dJa_D", e.getMessage());
        }
    }

    @Override
    public final void onView(final int viewId, final View view) {
        try {
            switch (viewId) {
                case 1:
                    // Clears teamMode and resets its caption to the unset id: 18 with four players,
                    // otherwise 1.
                    teamMode = false;
                    if (numberOfPlayers == 4)
                        button.postCommand(18);
                    else
                        button.postCommand(1);
                    break;

                case 45:
                    game.showStats(false);
                    break;

                case 3:
                    ((tmButton) view).postCommand(1);
                    final GameA game1 = new GameA(getContext());
                    ((MainActivity) getContext()).openGame(game1, generateDeckCode());
                    break;

                case 16:
                case 17:
                    // Pressing 16 sets transferMode and relabels the button to 17; pressing 17
                    // clears it and relabels to 16.
                    transferMode = viewId != 17;
                    ((tmButton) view).postCommand((viewId == 17) ? 16 : 17);
                    break;

                case 18:
                case 19:
                    // Same toggle for teamMode with ids 18 and 19. It always targets the
                    // third-row button field, not the pressed view.
                    teamMode = viewId != 19;
                    button.postCommand((viewId == 19) ? 18 : 19);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            logError("dJa_B", e.getMessage());
        }
    }
}
