/*
 * Game view for layout 3, with the seats turned two places from Game1. Slot three gets the plain
 * label with no icon, slot four is turned 90 degrees, slot one is top-aligned and slot two is
 * turned 270 degrees. The constructor activates slots from the names string. dealToSeat moves the
 * first card of playerSlots into one hand with an animation. positionViews arranges each active
 * hand and places its label. Here seats one and three step their cards along X at a fixed offsetY,
 * and seats two and four step along Y at a fixed offsetX: the reverse of Game2.
 */
package que.gam.ch.join;

import static app.cardlayout.DurakHelper.playerSeat;
import static app.cardlayout.DurakHelper.baseSize;
import static app.cardlayout.DurakHelper.cardWidth;
import static app.cardlayout.DurakHelper.femaleFoto;
import static app.cardlayout.DurakHelper.fotoSize;
import static app.cardlayout.DurakHelper.getSlot;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.logException;
import static app.cardlayout.DurakHelper.logDebug;
import static app.cardlayout.DurakHelper.maleFoto;
import static app.cardlayout.DurakHelper.marginLeft;
import static app.cardlayout.DurakHelper.marginRight;
import static app.cardlayout.DurakHelper.marginTop;
import static app.cardlayout.DurakHelper.marginBottom;
import static app.cardlayout.DurakHelper.marginS;
import static app.cardlayout.DurakHelper.tiltX;
import static app.cardlayout.DurakHelper.playerSlots;
import static app.cardlayout.DurakHelper.screenHeight;
import static app.cardlayout.DurakHelper.screenWidth;
import static app.cardlayout.DurakHelper.slotFour;
import static app.cardlayout.DurakHelper.slotOne;
import static app.cardlayout.DurakHelper.slotThree;
import static app.cardlayout.DurakHelper.slotTwo;

import android.content.Context;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;

import app.actionbar.CardStack;
import app.cardlayout.CardHandLayout;

import que.gam.ch.Card;
import que.gam.ch.R;
import que.gam.ch.controls.tmLabel;

public class Game3 extends GameO {


    public Game3(final Context context, final String names) {
        super(context, 3);
        try {
            // Fields keep their slot meaning, with fields[0] for slot one up to fields[3] for slot
            // four, whatever order the slots are parsed in below.
            final String[] fields = names.split("_", -1);
            if (fields.length < 3)
                logDebug("GaO3_", "arr_" + fields.length);

            // Clearing the static flag first turns off a seat an earlier game left active when its
            // field is empty or absent.
            slotThree.active = false;
            if (fields.length > 2 && fields[2].length() > 0) {
                final String field = fields[2];
                slotThree.active = true;
                slotThree.male = (field.charAt(0) == '1');
                labelSeat3 = new tmLabel(field.substring(1));
                addView(labelSeat3);
                // In this layout slot three's label stays unrotated with no photo.
                labelSeat3.setIcon(null, 0);
            }

            slotFour.active = false;
            if (fields.length >= 4) {
                if (fields[3].length() > 0) {
                    String field = fields[3];
                    slotFour.active = true;
                    slotFour.male = (field.charAt(0) == '1');
                    labelSeat4 = new tmLabel(field.substring(1));
                    addView(labelSeat4);
                    // Rotating about the top-left corner lets positionViews place the turned label
                    // by that corner.
                    labelSeat4.setPivotX(0);
                    labelSeat4.setPivotY(0);
                    labelSeat4.setRotation(90);
                    labelSeat4.setIcon((slotFour.male) ? maleFoto : femaleFoto, 270);
                }
            }

            slotOne.active = false;
            // Slot one is parsed third, but fields[0] always exists after split, so it needs no
            // length check.
            if (fields[0].length() > 0) {
                String field = fields[0];
                slotOne.active = true;
                slotOne.male = (field.charAt(0) == '1');
                labelSeat1 = new tmLabel(field.substring(1));
                addView(labelSeat1);
                labelSeat1.setTopGravity();
                labelSeat1.setIcon((slotOne.male) ? maleFoto : femaleFoto, 0);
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
                labelSeat2.setRotation(270);
                labelSeat2.setIcon((slotTwo.male) ? maleFoto : femaleFoto, 90);
            }

        } catch (Throwable e) {
            logException("GaO3_", e);
        }
    }

    /**
     * Deals one card to seat who: it checks the seat, picks the target position and rotation,
     * moves the card from playerSlots into the seat's hand, plays the deal sound and animates it.
     */
    @Override
    public final void dealToSeat(final int who) {
        try {
            // Out-of-range seats are logged and dropped before the stack is read.
            if ((who < 1) || (who > 4)) {
                logDebug("g3_Gc", "who_" + who);
                return;
            }

            final CardStack stack = playerSlots;
            // Nothing to deal from an empty stack.
            if (stack.size() == 0)
                return;

            final Card card;
            float newX;
            float newY, startRot, rotY;

            final float angle1 = 180, angle2 = -180;
            final float angle3 = -90;
            // Step between cards in a hand: a quarter of a tenth of the shorter screen side, for
            // example 27 on 1080 by 1920.
            final float smallOffset = Math.min(screenWidth, screenHeight) / 40.0f;
            // target position and rotation of the dealt card for the chosen seat
            switch (who) {
                case 1:
                    if (!slotOne.active)
                        return;
                    // Inactive and full seats return before the card leaves the stack, so a hand
                    // can only reach six cards this way.
                    if (slotOne.size() >= 6)
                        return;
                    // Seat one steps along X. A 1080 screen, a 200 card and size 3 give (int)(2*27
                    // + 440) = 494.
                    newX = (int) ((slotOne.size() - 1) * smallOffset + (screenWidth - cardWidth) / 2);
                    newY = slotOne.offsetY;
                    startRot = angle2;
                    rotY = 0;
                    break;

                case 2:
                    if (!slotTwo.active)
                        return;
                    if (slotTwo.size() >= 6)
                        return;
                    newX = slotTwo.offsetX + marginS;
                    // Seat two steps along Y. A 1920 screen, a 200 card, marginS 20 and size 0
                    // give (int)(-27 + 860 - 20) = 813.
                    newY = (int) ((slotTwo.size() - 1) * smallOffset + ((screenHeight - cardWidth) / 2 - marginS));
                    startRot = angle1;
                    rotY = angle3;
                    break;

                case 3:
                    if (!slotThree.active)
                        return;
                    if (slotThree.size() >= 6)
                        return;
                    newX = (int) ((slotThree.size() - 1) * smallOffset + (screenWidth - cardWidth) / 2);
                    newY = slotThree.offsetY;
                    startRot = angle2;
                    rotY = 0;
                    break;

                case 4:
                    if (!slotFour.active)
                        return;
                    if (slotFour.size() >= 6)
                        return;
                    newX = slotFour.offsetX + marginS;
                    newY = (int) ((slotFour.size() - 1) * smallOffset + ((screenHeight - cardWidth) / 2 - marginS));
                    startRot = angle1;
                    rotY = angle3;
                    break;

                // Never reached after the range check; it only gives the locals definite values.
                default:
                    newX = 0;
                    newY = 0;
                    startRot = 0;
                    rotY = 0;
                    break;

            }

            // The card at index 0 of the stack is always the one handed out.
            card = stack.getCard(0);
            if (card == null) {
                logError("g3_gc", "dG");
                return;
            }
            // A failed removal is logged but does not stop the deal.
            if (!stack.removeCard(card)) {
                logError("g3_gc", "dR");
            }
            // The card that empties the stack is turned face down.
            if (stack.size() == 0) {
                card.setFaceUp(false);
            }
            // The card joins the seat's hand before the sound and the animation. A missing hand
            // returns after the card has left the stack.
            CardHandLayout holder = getSlot(who);
            if (holder == null) {
                logError("g3_gc", "hn");
                return;
            }
            if (!holder.addCard(card)) {
                logError("g3_gc", "hI");
            }
            SoundPlayer.playRaw(R.raw.give);
            // The card comes forward when the receiving seat is the active player.
            animateCard(newX, newY, startRot, rotY, tiltX, 0, card, playerSeat == who);
        } catch (Throwable e) {
            logException("g3_Gc", e);
        }
    }

    /**
     * Runs the base layout, then for each active seat re-arranges the hand with its expanded flag
     * and moves the label. Slot three's label goes against marginBottom, slot four's against
     * marginLeft, slot one's against marginTop and slot two's against marginRight.
     */
    @Override
    public final void positionViews() {
        try {
            super.positionViews();
            if (slotThree.active) {
                slotThree.arrange(slotThree.expanded);
                if (labelSeat3 != null) {
                    // With screenWidth 1080 and baseSize 60, the label's left edge is 420.
                    labelSeat3.setX(screenWidth / 2f - baseSize * 2);
                    labelSeat3.setY(marginBottom - baseSize / 2f - fotoSize);
                }
            }
            if (slotFour.active) {
                slotFour.arrange(slotFour.expanded);
                if (labelSeat4 != null) {
                    labelSeat4.setX(marginLeft + baseSize / 2f + fotoSize);
                    labelSeat4.setY(screenHeight / 2f - fotoSize);
                }
            }
            if (slotOne.active) {
                slotOne.arrange(slotOne.expanded);
                if (labelSeat1 != null) {
                    labelSeat1.setX(screenWidth / 2f - fotoSize);
                    labelSeat1.setY(marginTop + baseSize / 2f);
                }
            }
            if (slotTwo.active) {
                slotTwo.arrange(slotTwo.expanded);
                if (labelSeat2 != null) {
                    labelSeat2.setX(marginRight - baseSize / 2f - fotoSize);
                    labelSeat2.setY(screenHeight / 2f + fotoSize);
                }
            }
            // One redraw after all hands and labels have moved.
            requestRedraw();
        } catch (Throwable e) {
            // Layout errors log only the message text.
            logError("GaO3_R", e.getMessage());
        }
    }
}
