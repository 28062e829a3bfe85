/*
 * Sets up the game view for layout 1 by splitting an underscore-separated names string into fields
 * for the four seat slots shared through DurakHelper. For each non-empty field it marks the slot
 * active and takes the gender flag from the field's first character. It then creates a tmLabel
 * from the rest of the field, adds it to the view and orients it. Slot one gets a plain label with
 * no icon, slot two is turned 90 degrees, slot three is top-aligned and slot four is turned 270
 * degrees. Each of the last three gets the male or female photo at its own icon angle.
 */
package que.gam.ch.join;

import static app.cardlayout.DurakHelper.femaleFoto;
import static app.cardlayout.DurakHelper.logException;
import static app.cardlayout.DurakHelper.logDebug;
import static app.cardlayout.DurakHelper.maleFoto;
import static app.cardlayout.DurakHelper.slotFour;
import static app.cardlayout.DurakHelper.slotOne;
import static app.cardlayout.DurakHelper.slotThree;
import static app.cardlayout.DurakHelper.slotTwo;

import android.content.Context;

import que.gam.ch.controls.tmLabel;

public class Game1 extends GameO {


    public Game1(final Context context, final String names) {
        super(context, 1);
        try {
            // Limit -1 keeps trailing empty fields, so "1A__" gives three fields and the empty
            // ones mark unused seats. The first character of a field is '1' for male; the rest
            // is label text.
            final String[] fields = names.split("_", -1);
            // Too few fields is only logged and parsing goes on. split always returns at least one
            // element, so fields[0] is read without a check, while fields 1 to 3 test the array
            // length first.
            if (fields.length < 3)
                logDebug("GaO1_", "arr_" + fields.length);

            // The slots are static and shared across games, so each active flag is cleared before
            // its field is checked. An empty field therefore switches off a seat left active by an
            // earlier game.
            slotOne.active = false;
            if (fields[0].length() > 0) {
                String field = fields[0];
                slotOne.active = true;
                slotOne.male = (field.charAt(0) == '1');
                labelSeat1 = new tmLabel(field.substring(1));
                addView(labelSeat1);
                labelSeat1.setIcon(null, 0);
            }

            slotTwo.active = false;
            if (fields.length > 1 && fields[1].length() > 0) {
                String field = fields[1];
                slotTwo.active = true;
                slotTwo.male = (field.charAt(0) == '1');
                labelSeat2 = new tmLabel(field.substring(1));
                addView(labelSeat2);
                labelSeat2.setPivotX(0);
                labelSeat2.setPivotY(0);
                labelSeat2.setRotation(90);
                labelSeat2.setIcon((slotTwo.male) ? maleFoto : femaleFoto, 270);
            }
            slotThree.active = false;
            if (fields.length > 2 && fields[2].length() > 0) {
                String field = fields[2];
                slotThree.active = true;
                slotThree.male = (field.charAt(0) == '1');
                labelSeat3 = new tmLabel(field.substring(1));
                addView(labelSeat3);
                labelSeat3.setTopGravity();
                labelSeat3.setIcon((slotThree.male) ? maleFoto : femaleFoto, 0);
            }


            slotFour.active = false;
            if (fields.length >= 4) {
                if (fields[3].length() > 0) {
                    String field = fields[3];
                    slotFour.active = true;
                    slotFour.male = (field.charAt(0) == '1');
                    labelSeat4 = new tmLabel(field.substring(1));
                    addView(labelSeat4);
                    labelSeat4.setPivotX(0);
                    labelSeat4.setPivotY(0);
                    labelSeat4.setRotation(270);
                    labelSeat4.setIcon((slotFour.male) ? maleFoto : femaleFoto, 90);
                }
            }

        } catch (Throwable e) {
            // Any failure is logged and the constructor returns normally, including a null names
            // string failing at split. Slots the parse had not reached keep their earlier state.
            logException("GaO1_", e);
        }
    }

}
