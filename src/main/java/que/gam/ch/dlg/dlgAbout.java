/*
 * Builds the type 2 About dialog. A header with an icon, the app name, its version name and a
 * fixed string is drawn directly on the canvas. Below the header, a scroll view holds four
 * icon-and-text rows, a paragraph, a text field with a hint and a button with id 37. The layout
 * divides the dialog width into nine slots, which relies on the base constructor having already
 * set the size. When the device is online, a press starts BackgroundTask type 4; when it is
 * offline, a toast is shown instead.
 */
package que.gam.ch.dlg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.cardlayout.DurakHelper;

import que.gam.ch.R;
import que.gam.ch.controls.tmEditText;

import tasks.BackgroundTask;
import strings.Texts;

public final class dlgAbout extends dlg {

    public tmEditText input;
    /**
     * Decoded lazily in the first onDraw and kept for later draws.
     */
    public Bitmap icon = null;

    public dlgAbout() {
        super(2);

        try {

            // Example: width 1080 and height 980 give a slot of 120. The scroll view then sits at
            // x 180 and y 300, 840 wide and 980 - 360 = 620 high.
            float slot = getWidth() / 9.0f;
            float h = getHeight();

            LinearLayout linearLayout = DurakHelper.createLinearLayout(DurakHelper.createScrollView(this, 1.5f * slot, 2.5f * slot, 7 * slot, h - slot * 3), 7 * slot, true);
            // A spacer unitSize/5 high goes above the icon rows.
            DurakHelper.createRow(linearLayout, DurakHelper.unitSize / 5.0f);

            RelativeLayout layout = DurakHelper.createRelativeLayout(linearLayout, 7 * slot, slot + DurakHelper.unitSize / 3.0f);
            DurakHelper.createImageView(layout, slot, slot, R.drawable.ico_andr, null, true);
            // Text starts 1.5 slots in, beside the one-slot icon, and is raised by three scale
            // units.
            DurakHelper.createTextView(layout, 1.5f * slot, DurakHelper.scaleFactor * -3, 5.5f * slot, slot + DurakHelper.unitSize / 3.0f, Texts.get(32), 0, true);

            layout = DurakHelper.createRelativeLayout(linearLayout, 7.5f * slot, slot + DurakHelper.unitSize / 3.0f);
            DurakHelper.createImageView(layout, slot, slot, R.drawable.ico_btoo, null, true);
            DurakHelper.createTextView(layout, 1.5f * slot, DurakHelper.scaleFactor * -3, 5.5f * slot, slot + DurakHelper.unitSize / 3.0f, Texts.get(33), 0, true);

            layout = DurakHelper.createRelativeLayout(linearLayout, 7.5f * slot, slot + DurakHelper.unitSize / 3.0f);
            DurakHelper.createImageView(layout, slot, slot, R.drawable.ico_inet, null, true);
            DurakHelper.createTextView(layout, 1.5f * slot, DurakHelper.scaleFactor * -3, 5.5f * slot, slot + DurakHelper.unitSize / 3.0f, Texts.get(34), 0, true);

            // The last icon row is taller than the others: it adds a full unitSize instead of
            // a third.
            layout = DurakHelper.createRelativeLayout(linearLayout, 7.5f * slot, slot + DurakHelper.unitSize);
            DurakHelper.createImageView(layout, slot, slot, R.drawable.ico_wifi, null, true);
            DurakHelper.createTextView(layout, 1.5f * slot, DurakHelper.scaleFactor * -3, 5.5f * slot, slot + DurakHelper.unitSize / 3.0f, Texts.get(35), 0, true);

            DurakHelper.createTextView(linearLayout, 0, 0, 7.5f * slot, 0, Texts.get(31), 0, false);

            // The text field is two units high and one slot narrower than the paragraph above it.
            input = DurakHelper.createEditText(linearLayout, 0, 0, 6.5f * slot, DurakHelper.unitSize * 2, false);
            input.setHint(Texts.get(36));

            DurakHelper.createRow(linearLayout, DurakHelper.unitSize / 5.0f);
            // The button is 4.5 slots wide and starts 2 slots in, with a half-slot spacer after it
            // to end the list.
            DurakHelper.createButton(linearLayout, this, 2f * slot, 0, 4.5f * slot, DurakHelper.unitSize, 37, R.drawable.but_1);
            DurakHelper.createRow(linearLayout, slot / 2.0f);

        } catch (Throwable th) {

            DurakHelper.logError("dA_", th.getMessage());
        }
    }

    @Override
    public void onView(int id, View v) {

        // The online check comes before the id is examined, so any press while offline only shows
        // toast 28.
        if (!DurakHelper.isOnline()) {

            DurakHelper.showToast(28, Toast.LENGTH_LONG);
            return;
        }

        switch (id) {

            case 37:

                new BackgroundTask(this, 4).start();
                break;
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {

        try {

            super.onDraw(canvas);

            // DurakHelper.russian picks between two icon resources. The choice is made once, so a
            // later change to the flag does not swap the icon.
            if (icon == null) icon = BitmapFactory.decodeResource(getResources(), DurakHelper.russian ? R.drawable.ico_chi : R.drawable.ico_pik);

            // The header lines share x = 3 slots, with baselines at 1, 2.2 and 3.3 times baseSize,
            // plus one slot. With slot 120 and baseSize 40 they fall at 160, 208 and 252.
            float offset = getWidth() / 9.0f;

            ////[ INFO ]
            canvas.drawText(getContext().getString(R.string.app_name), offset * 3, (int) (DurakHelper.baseSize + offset), paint);
            // The version name is looked up on every draw. If the lookup fails, the error is
            // logged with tag dA_D and the rest of the header and the icon are skipped.
            canvas.drawText(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName, offset * 3, (int) (DurakHelper.baseSize * 2.2 + offset), paint);
            canvas.drawText("Acme Studio Inc.", offset * 3, (int) (DurakHelper.baseSize * 3.3 + offset), paint);

            //Icon
            if (icon != null) {

                if (!icon.isRecycled()) {

                    // The icon fills the square from 1 to 2.5 slots on both axes, left of the
                    // header text.
                    bounds.set((int) offset, (int) offset, (int) (offset * 2.5), (int) (offset * 2.5));
                    canvas.drawBitmap(icon, null, bounds, null);
                }
            }

        } catch (Throwable th) {

            DurakHelper.logError("dA_D", th.getMessage());
        }
    }
}
