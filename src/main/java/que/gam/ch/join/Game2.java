/*
 * Game view for layout 2, with the seats turned one place from Game1. Slot two gets the plain
 * label with no icon, slot three is turned 90 degrees, slot four is top-aligned and slot one is
 * turned 270 degrees. The constructor fills the shared slots from the names string. dealToSeat
 * moves the first card of playerSlots into one seat's hand and animates it to that seat's side.
 * positionViews re-arranges every active hand and places its label. Seats one and three step their
 * cards along Y at a fixed offsetX, while seats two and four step along X at a fixed offsetY.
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

public class Game2 extends GameO {


    public Game2(final Context context, final String names) {
        super(context, 2);
        try {
            // Same field format as Game1: fields[n] always belongs to slot n+1, and only the label
            // orientation per slot changes between layouts.
            final String[] fields = names.split("_", -1);
            if (fields.length < 3)
                logDebug("GaO2_", "arr_" + fields.length);

            slotTwo.active = false;
            if (fields.length > 1 && fields[1].length() > 0) {
                String field = fields[1];
                slotTwo.active = true;
                slotTwo.male = (field.charAt(0) == '1');
                labelSeat2 = new tmLabel(field.substring(1));
                addView(labelSeat2);
                // In this layout slot two is the seat whose label stays unrotated and carries no
                // photo.
                labelSeat2.setIcon(null, 0);
            }

            slotThree.active = false;
            if (fields.length > 2 && fields[2].length() > 0) {
                String field = fields[2];
                slotThree.active = true;
                slotThree.male = (field.charAt(0) == '1');
                labelSeat3 = new tmLabel(field.substring(1));
                addView(labelSeat3);
                // Pivot 0,0 makes the rotation turn about the label's top-left corner, which is
                // the point positionViews later moves with setX and setY.
                labelSeat3.setPivotX(0);
                labelSeat3.setPivotY(0);
                labelSeat3.setRotation(90);
                labelSeat3.setIcon((slotThree.male) ? maleFoto : femaleFoto, 270);
            }

            slotFour.active = false;
            if (fields.length >= 4) {
                if (fields[3].length() > 0) {
                    String field = fields[3];
                    slotFour.active = true;
                    slotFour.male = (field.charAt(0) == '1');
                    labelSeat4 = new tmLabel(field.substring(1));
                    addView(labelSeat4);
                    labelSeat4.setTopGravity();
                    labelSeat4.setIcon((slotFour.male) ? maleFoto : femaleFoto, 0);
                }
            }

            // Slot one is parsed last but still reads fields[0]: field index follows the slot
            // number, not the seat position.
            slotOne.active = false;
            if (fields[0].length() > 0) {
                String field = fields[0];
                slotOne.active = true;
                slotOne.male = (field.charAt(0) == '1');
                labelSeat1 = new tmLabel(field.substring(1));
                addView(labelSeat1);
                labelSeat1.setPivotX(0);
                labelSeat1.setPivotY(0);
                labelSeat1.setRotation(270);
                labelSeat1.setIcon((slotOne.male) ? maleFoto : femaleFoto, 90);
            }

        } catch (Throwable e) {
            logException("GaO2_", e);
        }
    }

    /**
     * Deals one card to seat who. It validates the seat, works out the target position and
     * rotation, moves the card from the shared stack into the seat's hand, plays the deal sound
     * and starts the animation.
     */
    @Override
    public final void dealToSeat(final int who) {
        try {
            // Seats are numbered 1 to 4; anything else is logged and ignored before the stack is
            // touched.
            if ((who < 1) || (who > 4)) {
                logDebug("g2_Gc", "who_" + who);
                return;
            }

            final CardStack stack = playerSlots;
            if (stack.size() == 0)
                return;

            final Card card;
            float newX;
            float newY, startRot, rotY;

            final float angle1 = 180, angle2 = -180;
            final float angle3 = -90;
            // Spacing between cards in a hand. On a 1080 by 1920 screen the smaller side is 1080,
            // giving 27.
            final float smallOffset = Math.min(screenWidth, screenHeight) / 40.0f;
            // target position and rotation of the dealt card for the chosen seat
            switch (who) {
                case 1:
                    if (!slotOne.active)
                        return;
                    // These checks return before any card is removed, so an inactive or full seat
                    // leaves playerSlots untouched. Sizes 0 to 5 accept a card, so this path fills
                    // a hand to at most six.
                    if (slotOne.size() >= 6)
                        return;
                    newX = slotOne.offsetX + marginS;
                    // Seat one steps along Y. With size 2, smallOffset 27, screenHeight 1920,
                    // cardWidth 200 and marginS 20, this gives (int)(1*27 + 860 - 20) = 867. An
                    // empty hand gives size - 1 = -1, one step before the base.
                    newY = (int) ((slotOne.size() - 1) * smallOffset + ((screenHeight - cardWidth) / 2 - marginS));
                    startRot = angle1;
                    rotY = angle3;
                    break;
                case 2:
                    if (!slotTwo.active)
                        return;
                    if (slotTwo.size() >= 6)
                        return;
                    // Seat two steps along X from the centre less half a card. A 1080 screen and a
                    // 200 card give a base of 440, so a third card (size 2) lands at 467.
                    newX = (int) ((slotTwo.size() - 1) * smallOffset + (screenWidth - cardWidth) / 2);
                    newY = slotTwo.offsetY;
                    startRot = angle2;
                    rotY = 0;
                    break;
                case 3:
                    if (!slotThree.active)
                        return;
                    if (slotThree.size() >= 6)
                        return;
                    newX = slotThree.offsetX + marginS;
                    newY = (int) ((slotThree.size() - 1) * smallOffset + ((screenHeight - cardWidth) / 2 - marginS));
                    startRot = angle1;
                    rotY = angle3;
                    break;
                case 4:
                    if (!slotFour.active)
                        return;
                    if (slotFour.size() >= 6)
                        return;
                    newX = (int) ((slotFour.size() - 1) * smallOffset + (screenWidth - cardWidth) / 2);
                    newY = slotFour.offsetY;
                    startRot = angle2;
                    rotY = 0;
                    break;
                // The range check above already excludes this case; it only gives the locals
                // definite values so they compile.
                default:
                    newX = 0;
                    newY = 0;
                    startRot = 0;
                    rotY = 0;
                    break;
            }
            // The card at index 0 of playerSlots is the one dealt.
            card = stack.getCard(0);
            if (card == null) {
                logError("g2_gc", "dG");
                return;
            }
            // A failed removal is only logged, and the same card still goes on to the seat.
            if (!stack.removeCard(card)) {
                logError("g2_gc", "dR");
            }
            // When this card empties the stack, it is turned face down before it moves.
            if (stack.size() == 0) {
                card.setFaceUp(false);
            }
            // getSlot maps the seat number to its hand. The card is added there before the sound
            // and the animation start.
            CardHandLayout holder = getSlot(who);
            if (holder == null) {
                logError("g2_gc", "hn");
                return;
            }
            if (!holder.addCard(card)) {
                logError("g2_gc", "hI");
            }
            SoundPlayer.playRaw(R.raw.give);
            // The card comes forward when the receiving seat is the active player.
            animateCard(newX, newY, startRot, rotY, tiltX, 0, card, playerSeat == who);
        } catch (Throwable e) {
            logException("g2_Gc", e);
        }
    }

    /**
     * Lets the base class lay out first, then re-arranges each active hand with its own expanded
     * flag and moves its label. Slot two's label sits against marginBottom, slot three's against
     * marginLeft, slot four's against marginTop and slot one's against marginRight, each offset by
     * baseSize and fotoSize.
     */
    @Override
    public final void positionViews() {
        try {
            super.positionViews();

            if (slotTwo.active) {
                slotTwo.arrange(slotTwo.expanded);
                if (labelSeat2 != null) {
                    // With screenWidth 1080 and baseSize 60, the label starts at 540 - 120 = 420,
                    // left of centre.
                    labelSeat2.setX(screenWidth / 2f - baseSize * 2);
                    labelSeat2.setY(marginBottom - baseSize / 2f - fotoSize);
                }
            }

            if (slotThree.active) {
                slotThree.arrange(slotThree.expanded);
                if (labelSeat3 != null) {
                    labelSeat3.setX(marginLeft + baseSize / 2f + fotoSize);
                    labelSeat3.setY(screenHeight / 2f - fotoSize);
                }
            }

            if (slotFour.active) {
                slotFour.arrange(slotFour.expanded);
                if (labelSeat4 != null) {
                    labelSeat4.setX(screenWidth / 2f - fotoSize);
                    labelSeat4.setY(marginTop + baseSize / 2f);
                }
            }
            if (slotOne.active) {
                slotOne.arrange(slotOne.expanded);
                if (labelSeat1 != null) {
                    labelSeat1.setX(marginRight - baseSize / 2f - fotoSize);
                    labelSeat1.setY(screenHeight / 2f + fotoSize);
                }
            }
            // A single redraw covers all the moves above.
            requestRedraw();
        } catch (Throwable e) {
            // Only the message is logged here, while the constructor and dealToSeat log the whole
            // exception.
            logError("GaO2_R", e.getMessage());
        }
    }
}
