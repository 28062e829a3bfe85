package que.gam.ch.join;

import static app.cardlayout.DurakHelper.femaleFoto;
import static app.cardlayout.DurakHelper.logException;
import static app.cardlayout.DurakHelper.logWarning;
import static app.cardlayout.DurakHelper.maleFoto;
import static app.cardlayout.DurakHelper.slotFour;
import static app.cardlayout.DurakHelper.slotOne;
import static app.cardlayout.DurakHelper.slotThree;
import static app.cardlayout.DurakHelper.slotTwo;

import android.content.Context;

import que.gam.ch.controls.tmLabel;

/**
 * Seat view for slot one as the bottom seat without a photo. Slot two sits on the side at 90°,
 * slot three on top, slot four on the side at 270°.
 */
public class Game1 extends GameO {


    public Game1(final Context context, final String hist) {
        super(context, 1);
        try {
            // Limit -1 keeps trailing empty fields, so "1A__" gives three fields and the empty
            // ones mark unused seats. The first character of a field is '1' for enabled; the rest
            // is label text.
            final String[] arr = hist.split("_", -1);
            if (arr.length < 3)
                logWarning("GaO1_", "arr_" + arr.length);

            // Slots are shared statics, so ready is cleared before each field; otherwise a seat
            // from a previous game would stay active.
            slotOne.ready = false;
            if (arr[0].length() > 0) {
                String temp = arr[0];
                slotOne.ready = true;
                slotOne.enabled = (temp.charAt(0) == '1');
                labelOne = new tmLabel(temp.substring(1));
                addView(labelOne);
                labelOne.setIcon(null, 0);
            }

            slotTwo.ready = false;
            if (arr[1].length() > 0) {
                String temp = arr[1];
                slotTwo.ready = true;
                slotTwo.enabled = (temp.charAt(0) == '1');
                labelTwo = new tmLabel(temp.substring(1));
                addView(labelTwo);
                labelTwo.setPivotX(0);
                labelTwo.setPivotY(0);
                // A top-left pivot lets later setX/setY place the rotated label. The icon angle
                // complements the rotation (90 + 270).
                labelTwo.setRotation(90);
                labelTwo.setIcon((slotTwo.enabled) ? maleFoto : femaleFoto, 270);
            }
            slotThree.ready = false;
            if (arr[2].length() > 0) {
                String temp = arr[2];
                slotThree.ready = true;
                slotThree.enabled = (temp.charAt(0) == '1');
                labelThree = new tmLabel(temp.substring(1));
                addView(labelThree);
                labelThree.setTopGravity();
                labelThree.setIcon((slotThree.enabled) ? maleFoto : femaleFoto, 0);
            }


            slotFour.ready = false;
            // The fourth field is optional; without it slot four stays not ready.
            if (arr.length >= 4) {
                if (arr[3].length() > 0) {
                    String temp = arr[3];
                    slotFour.ready = true;
                    slotFour.enabled = (temp.charAt(0) == '1');
                    labelFour = new tmLabel(temp.substring(1));
                    addView(labelFour);
                    labelFour.setPivotX(0);
                    labelFour.setPivotY(0);
                    labelFour.setRotation(270);
                    labelFour.setIcon((slotFour.enabled) ? maleFoto : femaleFoto, 90);
                }
            }

        } catch (Throwable e) {
            logException("GaO1_", e);
        }
    }

}
