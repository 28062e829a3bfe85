/*
 * Sets up and runs a four-seat card table: the constructor reads an underscore-separated player
 * string into the four hand slots shared through DurakHelper and adds a name label for each
 * occupied seat. dealToSeat then moves the top card of the shared deck into one seat's hand, plays
 * a sound and animates the card toward that seat. positionViews lays out each active hand and its
 * label. Seats are numbered 1 left, 2 top, 3 right and 4 bottom. The active flags set by the
 * constructor decide which seats later get cards and layout, and every method catches any
 * Throwable and only logs it.
 */
package que.gam.ch.join;

import android.content.Context;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;

import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;

import app.actionbar.CardStack;

import que.gam.ch.Card;
import que.gam.ch.R;
import que.gam.ch.controls.tmLabel;

public class Game4 extends GameO {

    /**
     * Parts are read in seat order left, top, right, bottom; for example "1Left__0Right" splits
     * into three parts, so seat 1 is active and male, seat 2 stays empty, seat 3 is active and not
     * male, and seat 4 stays inactive because there is no fourth part.
     */
    public Game4(Context ctx, String names) {
    	super(ctx, 4);
    	try {
    	    // каждая часть: первый символ - флаг фото, остальное - имя
    		String[] fields = names.split("_", -1);
    		// ошибка
    		if (fields.length < 3)
    			DurakHelper.logError("GaO4_", "arr_"+fields.length);
    		// нижняя
    		CardHandLayout slotFour = DurakHelper.slotFour;
    		// Each slot is a static object on DurakHelper, so its active flag is cleared first;
    		// otherwise a seat left empty in this string would keep the state it had before.
    		slotFour.active = false;
    		if (fields.length >= 4 && fields[3].length()>0) {
    			String field = fields[3];
    			slotFour.active = true;
    			// A leading '1' means male and any other character means female; the rest of the
    			// part is the shown name.
    			slotFour.male = field.charAt(0) == '1';
    			// The bottom label is given no photo icon, unlike the other three seats.
    			addView(labelSeat4 = new tmLabel(field.substring(1)));
    			labelSeat4.setIcon(null, 0);
    		} 
            // левая
            CardHandLayout slotOne = DurakHelper.slotOne;
            slotOne.active = false;
            if (fields[0].length() > 0) {
                String field = fields[0];
                slotOne.active = true;
                slotOne.male = field.charAt(0) == '1';
                addView(labelSeat1 = new tmLabel(field.substring(1)));
                labelSeat1.setPivotX(0);
                labelSeat1.setPivotY(0);
                // The left label is rotated 90 degrees around its top-left corner so that it runs
                // along the left edge, and its icon is turned 270 to match.
                labelSeat1.setRotation(90);
                labelSeat1.setIcon(slotOne.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto, 270);
            }
            // верхняя
            CardHandLayout slotTwo = DurakHelper.slotTwo;
            slotTwo.active = false;
    		if (fields.length > 1 && fields[1].length() > 0) {
    			String field = fields[1];
                slotTwo.active = true;
    			slotTwo.male = field.charAt(0) == '1';
                addView(labelSeat2 = new tmLabel(field.substring(1)));
                labelSeat2.setTopGravity();
                labelSeat2.setIcon(slotTwo.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto, 0);
    		}
            // правая
            CardHandLayout slotThree = DurakHelper.slotThree;
            slotThree.active = false;
    		if (fields.length > 2 && fields[2].length() > 0) {
    			String field = fields[2]; 
                slotThree.active = true;
    			slotThree.male = field.charAt(0) == '1';
                addView(labelSeat3 = new tmLabel(field.substring(1)));
                labelSeat3.setPivotX(0);
                labelSeat3.setPivotY(0);
                // The right label is rotated 270 degrees around the same corner, with its icon at
                // 90.
                labelSeat3.setRotation(270);
                labelSeat3.setIcon(slotThree.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto, 90);
    		}
    	} catch (Throwable t) {
    		DurakHelper.logException("GaO4_", t);
    	}    	
    }

    // раздать карту кому.
    @Override
    public final void dealToSeat(int who) {
    	try {
    		// неизвестно.
    		if (who < 1 || who > 4) {
    			DurakHelper.logError("g4_Gc", "who_"+who);
    			return;
    		}
    		CardStack playerDeck = DurakHelper.playerSlots;
    		int count = playerDeck.size();
    		// нету
    		if (count == 0) return;
    		float x = 0, y = 0,
    				angleS = 0,
    				angleF = 0;
            float min = Math.min(DurakHelper.screenWidth, DurakHelper.screenHeight);
            // The card spacing is one fortieth of the shorter screen side; on a 1080x1920 screen
            // it is 27.
            float step = min / 40;
    		// куда раздаём
    		switch (who) {
                case 1:
                    CardHandLayout slotOne = DurakHelper.slotOne;
                    // если не играет - то и карт быть не должно
                    if (!slotOne.active)
                        return;
                    // в слоте более 5ти карт
                    if (slotOne.size() >= 6)
                        return;
                    // рассчитываем
                    x = slotOne.offsetX + DurakHelper.marginS;
                    // This uses the hand size from before the new card is added. With step 27 and
                    // two cards held, the card lands 27 below the vertically centred start; the
                    // int cast drops any fraction.
                    y = (int) (step * (slotOne.size() - 1) + ((DurakHelper.screenHeight - DurakHelper.cardWidth) / 2 - DurakHelper.marginS));
                    angleF = 180;
                    angleS = -90;
                    break;
                // след
                case 2:
                    CardHandLayout slotTwo = DurakHelper.slotTwo;
                    // если не играет - то и карт быть не должно
                    if (!slotTwo.active)
                        return;
                    // в слоте более 5ти карт
                    if (slotTwo.size() >= 6)
                        return;
                    // рассчитываем
                    float topStart = (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2;
                    // Horizontal centring plus one step per held card: with a width of 1080,
                    // cardWidth 200 and three cards held, x = 27*2 + 440 = 494.
                    x = (int) (step * (slotTwo.size() - 1) + topStart);
                    y = slotTwo.offsetY;
                    angleF = -180;
                    angleS = 0;
                    break;
                // след
                case 3:
                    CardHandLayout slotThree = DurakHelper.slotThree;
                    // если не играет - то и карт быть не должно
                    if (!slotThree.active)
                        return;
                    // в слоте более 5ти карт
                    if (slotThree.size() >= 6)
                        return;
                    // рассчитываем
                    x = slotThree.offsetX + DurakHelper.marginS;
                    y = (int) (step * (slotThree.size() - 1) + ((DurakHelper.screenHeight - DurakHelper.cardWidth) / 2 - DurakHelper.marginS));
                    angleF = 180;
                    angleS = -90;
                    break;
                // 4
                case 4:
                    CardHandLayout slotFour = DurakHelper.slotFour;
                    // если не играет - то и карт быть не должно
                    if (!slotFour.active)
                        return;
                    // в слоте более 5ти карт
                    if (slotFour.size() >= 6)
                        return;
                    // рассчитываем
                    float bottomStart = (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2;
                    x = (int) (step * (slotFour.size() - 1) + bottomStart);
                    y = slotFour.offsetY;
			        // angleS is not set for the bottom seat, so it keeps its starting value of 0.
			        angleF = -180;
                    break;
            }
    		// подгружаем
    		Card card = playerDeck.getCard(0);
    		// нет карты ?
    		if (card == null) {
    			DurakHelper.logDebug("g4_gc", "dG");
    			return;
    		}
    		// не удалилось ?
    		if (!playerDeck.removeCard(card))
    			DurakHelper.logDebug("g4_gc", "dR");
    		// если закончились - то последнюю не переворачиваем
    		if (playerDeck.size() == 0)
    			card.setFaceUp(false);
            // находим соответствий
    		CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
		        DurakHelper.logDebug("g4_gc", "hn");
		        return;
            }
            // добавляем
            if (!hand.addCard(card))
                DurakHelper.logDebug("g4_gc", "hI");
            // звук
            SoundPlayer.playRaw(R.raw.give);
		    // начинаем анимацию - после оной.
		    boolean toTheMiddle = (DurakHelper.playerSeat == who);
		    animateCard(x, y, angleF, angleS, DurakHelper.tiltX, 0, card, toTheMiddle);
    	} catch (Throwable t) {
    		DurakHelper.logException("g4_Gc", t);
    	}
    }

    // позиции
    @Override
    public final void positionViews() {
        try {
            // заготовки
            super.positionViews();
            // нижняя
            CardHandLayout slotFour = DurakHelper.slotFour;
            if (slotFour.active) {
                // Each hand is arranged with its own expanded flag. Inactive seats are skipped,
                // and their labels keep their last positions.
                slotFour.arrange(slotFour.expanded);
                // имя с фото.
                if (labelSeat4 != null) {
                    // The bottom label starts two base sizes left of centre and sits above
                    // marginBottom by half a base size plus the photo size.
                    labelSeat4.setX((DurakHelper.screenWidth / 2.0F) - (DurakHelper.baseSize * 2));
                    labelSeat4.setY(DurakHelper.marginBottom - (DurakHelper.baseSize / 2.0F) - DurakHelper.fotoSize);
                }
            }
            // левая
            CardHandLayout slotOne = DurakHelper.slotOne;
            if (slotOne.active) {
                slotOne.arrange(slotOne.expanded);
                // имя с фото.
                if (labelSeat1 != null) {
                    // The left label is rotated, so it is set right of the left margin by the
                    // photo size plus half a base size.
                    labelSeat1.setX((DurakHelper.baseSize / 2.0F) + DurakHelper.marginLeft + DurakHelper.fotoSize);
                    labelSeat1.setY(DurakHelper.screenHeight / 2.0F - DurakHelper.fotoSize);
                }
            }
            // верхняя
            CardHandLayout slotTwo = DurakHelper.slotTwo;
            if (slotTwo.active) {
                slotTwo.arrange(slotTwo.expanded);
                // имя с фото.
                if (labelSeat2 != null) {
                    labelSeat2.setX((DurakHelper.screenWidth / 2.0F) - DurakHelper.fotoSize);
                    labelSeat2.setY((DurakHelper.baseSize / 2.0F) + DurakHelper.marginTop);
                }
            }
            // правая
            CardHandLayout slotThree = DurakHelper.slotThree;
            if (slotThree.active) {
                slotThree.arrange(slotThree.expanded);
                // фото
                if (labelSeat3 != null) {
                    // The right label is placed inside marginRight, mirroring the left seat, and
                    // sits a photo size below the vertical centre.
                    labelSeat3.setX(DurakHelper.marginRight - (DurakHelper.baseSize / 2.0F) - DurakHelper.fotoSize);
                    labelSeat3.setY(DurakHelper.screenHeight / 2.0F + DurakHelper.fotoSize);
                }
            }
            // One redraw is requested after all seats are placed, not one per seat.
            requestRedraw();
        } catch (Throwable t) {
            DurakHelper.logException("GaO4_OR", t);
        }
    }

}
