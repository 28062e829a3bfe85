/*
 * Shows a statistics dialog with games/wins counts, win percentages and stored best records,
 * either in a full three-row layout or a compact two-row one. The constructor loads the records
 * from the activity's private preferences, adds a page button in full mode and fills the text
 * fields through refresh. onDraw only paints those prepared strings, so a change appears only
 * after refresh has rebuilt them. Counters are read from static fields of MainActivity at refresh
 * time, and onView switches between page 16 and page 17 by calling refresh with the other id.
 */
package que.gam.ch.dlg;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import app.cardlayout.DurakHelper;

import que.gam.ch.MainActivity;
import que.gam.ch.R;
import que.gam.ch.controls.tmButton;

import strings.Texts;

public final class dlgStats extends dlg {
    /**
     * When set, the dialog uses the two-row layout and a different set of counters and record
     * fields, and no page button is created.
     */
    public boolean compact;
    /**
     * Decoded once in the constructor; onDraw skips the icon when decoding gave null.
     */
    public Bitmap suitIcon;

    /**
     * Holds the '^'-separated record string split into fields, each name followed by its
     * percentage. Full page 16 reads fields 0 to 5, page 17 reads fields 8 to 13, and compact mode
     * reads 6 to 7 and 14 to 15. It starts as one empty element, so every length check in refresh
     * fails until preferences supply enough fields.
     */
    public String[] best = {""};
    public String stats1 = "";
    public String pct1 = "";
    public String stats2 = "";
    public String pct2 = "";
    public String stats3 = "";
    public String pct3 = "";
    public String best1 = "";
    public String best1Pct = "";
    public String best2 = "";
    public String best2Pct = "";
    public String best3 = "";
    public String best3Pct = "";

    public dlgStats(boolean compactMode) {
        super(3);
        try {
            compact = compactMode;
            suitIcon = BitmapFactory.decodeResource(getResources(),
                DurakHelper.russian ? R.drawable.ico_chi : R.drawable.ico_pik);

            // The preferences come from the dialog's context cast to Activity, so a context of
            // another kind makes the cast throw, and the outer catch logs it.
            SharedPreferences pref = ((Activity) getContext()).getPreferences(Activity.MODE_PRIVATE);
            String s = pref.getString("best", "");
            if (s != null && s.length() > 0) {
                try {
                    // Limit -1 keeps trailing empty fields, so "a^50^^" splits into four elements
                    // instead of two and the field positions stay aligned.
                    best = s.split("\\^", -1);
                } catch (Throwable splitError) {
                    best = new String[]{""};
                }
            }
            if (!compact) {
                final float w = getWidth();
                // The button is unitSize tall and its top is at h - slot - unitSize, so its bottom
                // edge sits one slot above the dialog's bottom; for h 1200 and slot 100 that is y
                // 1100.
                final float h = getHeight();
                // The width is split into nine columns and every horizontal position is a multiple
                // of slot. On a 900 px wide dialog, slot is 100, so the button is 400 px wide and
                // starts at x 400.
                final float slot = w / 9.f;
                // the button toggles between the two stats pages, 16 and 17
                DurakHelper.createButton(this, this, slot * 4, h - slot - DurakHelper.unitSize, slot * 4, DurakHelper.unitSize,
                    DurakHelper.transferMode ? 17 : 16, R.drawable.but_1);
            }
            // The page shown first is the opposite of the state given to the button. The button's
            // state names the page it is showing, and a click moves to the other page. Both
            // expressions must test transferMode the same way or the label and the content will
            // disagree.
            refresh(!DurakHelper.transferMode ? 16 : 17);
        } catch (Throwable ee) {
            // A failure while decoding, reading preferences or creating the button is logged.
            // Fields not yet set keep their empty defaults, and refresh is skipped when the
            // failure came before it.
            DurakHelper.logError("dSs_", ee.getMessage());
        }
    }

    @Override
    public void onView(int id, View v) {
        try {
            switch (id) {
                case 16:
                    ((tmButton) v).postCommand(17);
                    refresh(17);
                    break;

                case 17:
                    ((tmButton) v).postCommand(16);
                    refresh(16);
                    break;
            }
            this.invalidate();
        } catch (Throwable ee) {
            DurakHelper.logError("dSs_B", ee.getMessage());
        }
    }

    /**
     * Rebuilds every display string for the given page from MainActivity's counters and the best
     * array; in full mode any page other than 16 shows the second counter set. A percentage is
     * formed only from 20 games up and uses integer division: 45 wins in 60 games gives 4500 / 60
     * = 75 " %", while 19 games leave the field empty. The 20-game guard also keeps a zero divisor
     * out.
     */
    public void refresh(int page) {
        if (best == null) {
            return;
        }
        try {
            if (!compact) {
                if (page == 16) {
                    stats1 = MainActivity.class1Games + " / " + MainActivity.class1Wins;
                    pct1 = (MainActivity.class1Games >= 20) ? (MainActivity.class1Wins * 100 / MainActivity.class1Games) + " %" : "";
                    stats2 = MainActivity.class2Games + " / " + MainActivity.class2Wins;
                    pct2 = (MainActivity.class2Games >= 20) ? (MainActivity.class2Wins * 100 / MainActivity.class2Games) + " %" : "";
                    stats3 = MainActivity.class3Games + " / " + MainActivity.class3Wins;
                    pct3 = (MainActivity.class3Games >= 20) ? (MainActivity.class3Wins * 100 / MainActivity.class3Games) + " %" : "";
                    // Records are copied only when enough fields exist; otherwise the previous
                    // values stay, and on the first refresh those are the empty defaults.
                    if (best.length >= 6) {
                        best1 = best[0];
                        best1Pct = best[1] + " %";
                        best2 = best[2];
                        best2Pct = best[3] + " %";
                        best3 = best[4];
                        best3Pct = best[5] + " %";
                    }
                } else {
                    stats1 = MainActivity.per1Games + " / " + MainActivity.per1Wins;
                    pct1 = (MainActivity.per1Games >= 20) ? (MainActivity.per1Wins * 100 / MainActivity.per1Games) + " %" : "";
                    stats2 = MainActivity.per2Games + " / " + MainActivity.per2Wins;
                    pct2 = (MainActivity.per2Games >= 20) ? (MainActivity.per2Wins * 100 / MainActivity.per2Games) + " %" : "";
                    stats3 = MainActivity.per3Games + " / " + MainActivity.per3Wins;
                    pct3 = (MainActivity.per3Games >= 20) ? (MainActivity.per3Wins * 100 / MainActivity.per3Games) + " %" : "";
                    // Page 17 reads up to field 13, so at least 14 fields are needed; fields 6 and
                    // 7 belong to the compact layout.
                    if (best.length >= 14) {
                        best1 = best[8];
                        best1Pct = best[9] + " %";
                        best2 = best[10];
                        best2Pct = best[11] + " %";
                        best3 = best[12];
                        best3Pct = best[13] + " %";
                    }
                }
            } else {
                // Compact mode ignores the page and shows one counter pair from each set. Here
                // pct1 and pct2 are assigned only from 20 games up, so below that they keep
                // whatever they held before.
                stats1 = MainActivity.classMGames + " / " + MainActivity.classMWins;
                if (MainActivity.classMGames >= 20) {
                    pct1 = (MainActivity.classMWins * 100 / MainActivity.classMGames) + " %";
                }
                stats2 = MainActivity.perMGames + " / " + MainActivity.perMWins;
                if (MainActivity.perMGames >= 20) {
                    pct2 = (MainActivity.perMWins * 100 / MainActivity.perMGames) + " %";
                }
                // The two compact records are checked separately, so a string with 8 to 15 fields
                // still fills the first one.
                if (best.length >= 8) {
                    best1 = best[6];
                    best1Pct = best[7] + " %";
                }
                if (best.length >= 16) {
                    best2 = best[14];
                    best2Pct = best[15] + " %";
                }
            }
            // invalidate schedules onDraw, which paints the freshly built strings.
            this.invalidate();
        } catch (Throwable ee) {
            DurakHelper.logError("dSs_Sd", ee.getMessage());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            float col = getWidth() / 9.f;
            // Rows inside a block are 1.1 text heights apart, while the gaps between blocks use 2
            // baseSize.
            float lineStep = DurakHelper.baseSize * 1.1f;
            if (suitIcon != null) {
                // The icon fills a square from (col, col) to (2.5 col, 2.5 col). For col = 100, that
                // is a 150 px square.
                bounds.set((int) col, (int) col, (int) (col * 2.5), (int) (col * 2.5));
                canvas.drawBitmap(suitIcon, null, bounds, null);
            }
            // All text below is drawn with the default typeface, set after the base dialog has
            // drawn.
            paint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(Texts.get(45) + ":", col * 4, col + DurakHelper.baseSize, paint);
            // The player name sits 1.2 baseSize below the caption line, both at 4 col, to the
            // right of the icon.
            canvas.drawText(DurakHelper.playerName, col * 4, (int) (col + DurakHelper.baseSize * 2.2), paint);
            canvas.drawText(Texts.get(46) + "/" + Texts.get(47), col * 4, (float) (col * 2.5 + DurakHelper.baseSize), paint);
            // headerY is the header row baseline, the same y as the games/wins caption, so the
            // percent header lines up with it.
            float headerY = (float) (col * 2.5 + DurakHelper.baseSize);
            canvas.drawText(Texts.get(48), col * 7, headerY, paint);

            if (!compact) {
                float y = headerY + DurakHelper.baseSize * 2;
                canvas.drawText(Texts.get(21) + " " + 1, col, y, paint);
                canvas.drawText(stats1, col * 4, y, paint);
                canvas.drawText(pct1, col * 7, y, paint);
                y += lineStep;
                canvas.drawText(Texts.get(21) + " " + 2, col, y, paint);
                canvas.drawText(stats2, col * 4, y, paint);
                canvas.drawText(pct2, col * 7, y, paint);
                y += lineStep;
                canvas.drawText(Texts.get(21) + " " + 3, col, y, paint);
                canvas.drawText(stats3, col * 4, y, paint);
                canvas.drawText(pct3, col * 7, y, paint);
                // best
                y += DurakHelper.baseSize * 2;
                canvas.drawText(Texts.get(49), col, y, paint);
                y += DurakHelper.baseSize * 2;
                canvas.drawText(Texts.get(21) + " " + 1, col, y, paint);
                canvas.save();
                // Record names are clipped to end at 6.8 col, just before the percent column at 7 col,
                // so a long name cannot overwrite the percentage. Each save() is matched by
                // restore() so the clip does not carry into later rows.
                canvas.clipRect(col * 4, y - DurakHelper.baseSize, col * 6.8f, y + DurakHelper.scaleFactor * 4.0f);
                canvas.drawText(best1, col * 4, y, paint);
                canvas.restore();
                canvas.drawText(best1Pct, col * 7, y, paint);
                y += lineStep;
                canvas.drawText(Texts.get(21) + " " + 2, col, y, paint);
                canvas.save();
                canvas.clipRect(col * 4, y - DurakHelper.baseSize, col * 6.8f, y + DurakHelper.scaleFactor * 4.0f);
                canvas.drawText(best2, col * 4, y, paint);
                canvas.restore();
                canvas.drawText(best2Pct, col * 7, y, paint);
                y += lineStep;
                canvas.drawText(Texts.get(21) + " " + 3, col, y, paint);
                canvas.save();
                canvas.clipRect(col * 4, y - DurakHelper.baseSize, col * 6.8f, y + DurakHelper.scaleFactor * 4.0f);
                canvas.drawText(best3, col * 4, y, paint);
                canvas.restore();
                canvas.drawText(best3Pct, col * 7, y, paint);
            } else {
                // Compact mode draws two count rows and two record rows, labelled with texts 16
                // and 17 instead of numbered rows.
                float y = headerY + DurakHelper.baseSize * 2;
                canvas.drawText(Texts.get(16), col, y, paint);
                canvas.drawText(stats1, col * 4, y, paint);
                canvas.drawText(pct1, col * 7, y, paint);
                y += lineStep;
                canvas.drawText(Texts.get(17), col, y, paint);
                canvas.drawText(stats2, col * 4, y, paint);
                canvas.drawText(pct2, col * 7, y, paint);
                // best
                y += DurakHelper.baseSize * 2;
                canvas.drawText(Texts.get(49), col, y, paint);
                y += DurakHelper.baseSize * 2;
                canvas.drawText(Texts.get(16), col, y, paint);
                canvas.save();
                canvas.clipRect(col * 4, y - DurakHelper.baseSize, col * 6.8f, y + DurakHelper.scaleFactor * 4.0f);
                canvas.drawText(best1, col * 4, y, paint);
                canvas.restore();
                canvas.drawText(best1Pct, col * 7, y, paint);
                y += lineStep;
                canvas.drawText(Texts.get(17), col, y, paint);
                canvas.save();
                canvas.clipRect(col * 4, y - DurakHelper.baseSize, col * 6.8f, y + DurakHelper.scaleFactor * 4.0f);
                canvas.drawText(best2, col * 4, y, paint);
                canvas.restore();
                canvas.drawText(best2Pct, col * 7, y, paint);
            }
        } catch (Throwable ee) {
            // A drawing failure is logged and the rest of the frame is skipped; rows already drawn
            // stay on the canvas.
            DurakHelper.logError("dSs_D", ee.getMessage());
        }
    }
}
