/*
 * Draws a selector row with a left and a right button that step or toggle one global setting in
 * DurakHelper or Texts. The type chosen at construction picks the setting: 1 the language index, 2
 * sound on or off, 3 the animation speed, 4 the computer level and 5 the number of players. The
 * constructor clamps the setting and creates the two buttons with ids 2 and 3 against itself, and
 * presses arrive in onView with those ids. onView changes the shared static value and invalidates,
 * and onDraw then renders the value it reads back from the same statics. Errors in each step are
 * logged with their own tag and are not rethrown.
 */
package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.cardlayout.DurakHelper;
import app.cardlayout.ViewCallback;

import que.gam.ch.R;
import que.gam.ch.dlg.dlg;

import strings.Texts;

public final class tmSpin extends RelativeLayout implements ViewCallback {

    /**
     * Reused scratch rectangle: the dot's target area for type 1, and the measured text box for
     * the other types.
     */
    public final Rect bounds = new Rect();
    public Bitmap dotBitmap = null;

    public View listener = null;
    public Paint paint = null;
    /**
     * Selects the setting, from 1 to 5. Any other value still gives two buttons, but presses
     * change nothing and nothing is drawn.
     */
    public int type = 0;


    public tmSpin(View parent, int i_type, float f_width) {
        super(DurakHelper.game.getContext());

        try {
            setBackgroundColor(Color.TRANSPARENT);

            listener = parent;
            type = i_type;

            switch (type) {

                case 1:

                    dotBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dot);
                    break;

                case 4:

                    // A level outside 1..3 is reset to 1, not to the nearest bound, so both 0 and
                    // 5 become 1.
                    if (DurakHelper.computerLevel < 1 || DurakHelper.computerLevel > 3) DurakHelper.computerLevel = 1;
                    break;

                case 5:

                    //Ограничить
                    if (DurakHelper.numberOfPlayers < 2 || DurakHelper.numberOfPlayers > 4) DurakHelper.numberOfPlayers = 2;
                    break;
            }

            // Both buttons are unitSize square. The right one starts at f_width -
            // unitSize, so it ends at the right edge.
            DurakHelper.createButton(this, this, 0, 0, DurakHelper.unitSize, DurakHelper.unitSize, 2, R.drawable.but_l);
            DurakHelper.createButton(this, this, f_width - DurakHelper.unitSize, 0, DurakHelper.unitSize, DurakHelper.unitSize, 3, R.drawable.but_r);


        } catch (Throwable th) {

            DurakHelper.logError("tSp_", th.getMessage());
        }
    }

    @Override
    public void onView(int id, View v) {

        try {

            switch (type) {

                case 1:

                    if (2 == id) {

                        // languageId stays within 0..27. A press at either end is ignored, though
                        // the view is still redrawn.
                        if (Texts.languageId > 0) Texts.languageId--;

                    } else if (3 == id) {

                        if (Texts.languageId < 27) Texts.languageId++;
                    }

                    invalidate();
                    // The row's Rules and About buttons are in no field that refresh reaches, so
                    // their labels are redrawn here in the new language.
                    ViewGroup row = (ViewGroup) getParent();
                    for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).invalidate();

                    // dialogFirst, when it is shown, redraws its own texts through refresh.
                    if (DurakHelper.game != null && DurakHelper.game.dialogFirst != null) DurakHelper.game.dialogFirst.refresh();
                    break;

                case 2:

                    // Both buttons flip the same flag, so left and right act alike.
                    DurakHelper.soundOff = !DurakHelper.soundOff;
                    invalidate();
                    break;

                case 3:

                    // Any value other than 210 becomes 210, not only 70: 210 gives 70, 70 gives
                    // 210 and 100 gives 210.
                    DurakHelper.animDuration = DurakHelper.animDuration == 210 ? 70 : 210;
                    invalidate();
                    break;

                case 4:

                    if (2 == id) {

                        if (DurakHelper.computerLevel > 1) DurakHelper.computerLevel--;

                    } else if (3 == id) {

                        if (DurakHelper.computerLevel < 3) DurakHelper.computerLevel++;
                    }

                    invalidate();
                    break;

                case 5:

                    if (2 == id) {
                        // numberOfPlayers stays in 2..4, the same range the constructor clamps to.
                        if (DurakHelper.numberOfPlayers > 2)
                        DurakHelper.numberOfPlayers--;
                    } else if (3 == id) {
                           if (DurakHelper.numberOfPlayers < 4)
                           DurakHelper.numberOfPlayers++;
                    }

                    invalidate();
                    // The owning view receives id 1 and this control after the count has already
                    // changed and been redrawn. It must be a dlg; a failed cast is caught and
                    // logged with tag tSp_B.
                    if (listener != null) ((dlg) listener).onView(1, this);
                     break;
            }

        } catch (Throwable th) {

            DurakHelper.logError("tSp_B", th.getMessage());
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {

        try {

            // The Paint is built once, but style, colour and text size are set again on every
            // draw. This undoes the stroke style and larger size that cases 4 and 5 apply.
            if (paint == null) paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            int w = getWidth();
            int unit = DurakHelper.unitSize;

            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(0xffffe0b0);
            paint.setTextSize(DurakHelper.baseSize);
            paint.setStrokeWidth(DurakHelper.scaleFactor);

            String text;

            switch (type) {

                case 1: //Slider

                    if (dotBitmap != null) {

                        // Example: unit=100 gives d=30 and dotW=45. offsetMin is 120, and with w=600
                        // offsetMax is 435.
                        float d = unit * 0.3f;
                        float dotW = (int) (d * 1.5);

                        float offsetMin = DurakHelper.unitSize / 5.0f + DurakHelper.unitSize;
                        float offsetMax = w - offsetMin - dotW;

                        // Integer division maps 0..27 to 0..100: languageId 1 gives 3, not 3.7,
                        // and 27 gives 100. With the example bounds, 1 puts the dot at 120 +
                        // 315*3/100 = 129.45.
                        int percent = Texts.languageId * 100 / 27;

                        float offset = offsetMin + (offsetMax - offsetMin) * percent / 100.0f;

                        // The dot sits on the bottom edge of the row, d high and dotW wide.
                        bounds.set((int) offset, (int) (unit - d), (int) (offset + dotW), unit);
                        canvas.drawBitmap(dotBitmap, null, bounds, null);
                    }

                    canvas.save();

                    double d = DurakHelper.unitSize;
                    // The clip keeps long text off both buttons; it spans from unitSize to w -
                    // 1.2*unitSize.
                    canvas.clipRect((float) d, 0, (int) (w - d * 1.2), unit);

                    //Current
                    text = Texts.languages[Texts.languageId][1];
                    // Text begins at 1.2*unitSize, just right of the clip's left edge, so the
                    // start of the name is never cut.
                    canvas.drawText(text, (int) (d * 1.2), DurakHelper.baseSize + DurakHelper.unitSize / 5.0f, paint);
                    canvas.restore();
                    break;

                case 2:

                    text = DurakHelper.soundOff ? Texts.get(24) : Texts.get(23);

                    paint.getTextBounds(text, 0, text.length(), bounds);
                    // Centred from the measured string width, on the same baseline as the language
                    // name.
                    canvas.drawText(text, (w - bounds.width()) / 2.0f, DurakHelper.baseSize + DurakHelper.unitSize / 5.0f, paint);
                    break;

                case 3:

                    text = DurakHelper.animDuration == 210 ? Texts.get(62) : Texts.get(63);

                    paint.getTextBounds(text, 0, text.length(), bounds);
                    canvas.drawText(text, (w - bounds.width()) / 2.0f, DurakHelper.baseSize + DurakHelper.unitSize / 5.0f, paint);
                    break;

                case 4:

                    text = DurakHelper.computerLevel + "";
                    // At the ends of the range, 1 and 3, the digit is drawn as an outline instead
                    // of filled.
                    if (DurakHelper.computerLevel == 1 || DurakHelper.computerLevel == 3) paint.setStyle(Paint.Style.STROKE);

                    // Digits use 0.8*unitSize as their size, with the baseline at 0.75*unitSize.
                    paint.setTextSize(0.8f * unit);

                    paint.getTextBounds(text, 0, text.length(), bounds);
                    canvas.drawText(text, (w - bounds.width()) / 2.0f, unit * 0.75f, paint);
                    break;

                case 5:

                    text = DurakHelper.numberOfPlayers + "";
                    // The limits that onView keeps, 2 and 4, likewise give an outlined digit.
                    if (DurakHelper.numberOfPlayers == 2 || DurakHelper.numberOfPlayers == 4) paint.setStyle(Paint.Style.STROKE);

                    paint.setTextSize(0.8f * unit);

                    paint.getTextBounds(text, 0, text.length(), bounds);
                    canvas.drawText(text, (w - bounds.width()) / 2.0f, unit * 0.75f, paint);
                    break;
            }

        } catch (Throwable th) {

            DurakHelper.logError("tSp_D", th.getMessage());
        }
    }
}
