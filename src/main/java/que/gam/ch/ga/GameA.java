/*
 * Drives the computer seats of an offline game and links the steps of a round. When a method gets
 * no card for a seat other than 1, it pauses, asks DurakHelper.strategy for a hand index and
 * places that card; a card supplied by the caller skips the choice. After placing, each method
 * reads the shared table state in DurakHelper (tableSlots, moverSeat, defenderSeat, lastMove) to
 * pick the next step. canMoveCard hands on to canAttackSeat or canOpenSeat, while canAttackSeat
 * and canDropCard return to canMoveCard or end with showSeatResult. The flags animatingMove,
 * animatingDeal and turnStarted let each sound call fire once.
 */
package que.gam.ch.ga;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;
import com.ogury.ed.internal.TableStep;

import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;

import app.actionbar.CardStack;

import game.strategy.level.Level2Strategy;
import game.strategy.level.Level3Strategy;

import que.gam.ch.Card;
import que.gam.ch.Game;
import que.gam.ch.controls.tmLabel;
import que.gam.ch.join.GameO;

/**
 * Offline table against computer seats. Seat 1 is the local player. The other seats pause with
 * random delays and pick cards through DurakHelper.strategy. Each move method calls the next one
 * directly, so a whole round runs as one recursive chain on the calling thread.
 */
public final class GameA extends Game {
    /**
     * Seat number 0 means no seat; canMoveCard refuses it before any base check or hand lookup.
     */
    public final static int NO_SEAT = 0;

    public GameA(final Context context) {
        // The constructor resets the play mode and drops any online connections, then picks the
        // strategy by the computer's level. Seats are set up from numberOfPlayers: seat 2 only when it equals 4,
        // seat 4 when it is above 2, and seats 1 and 3 always.
        super(context, 1);
        try {
            // playMode 0 and the dropped online connections put the shared state into offline play
            // before any seat is built.
            DurakHelper.playMode = 0;
            GameO.disconnectAll();
            switch (DurakHelper.computerLevel) {
                case 2:
                    DurakHelper.strategy = new Level2Strategy();
                    break;

                case 3:
                    DurakHelper.strategy = new Level3Strategy();
                    break;

                default:
                    // Any level other than 2 or 3, including an unset one, falls back to
                    // CardStack(8).
                    DurakHelper.strategy = new CardStack(8);
                    break;
            }
            DurakHelper.slotOne.active = true;
            tmLabel label = new tmLabel(DurakHelper.playerName);
            labelSeat1 = label;
            addView(label);
            // Seat 1 gets no icon.
            labelSeat1.setIcon(null, 0);
            // With two players only seats 1 and 3 are active; with three, seats 1, 3 and 4; with
            // four, all of them.
            if (DurakHelper.numberOfPlayers == 4) {
                DurakHelper.slotTwo.active = true;
                DurakHelper.slotTwo.male = true;
                label = new tmLabel("Paul");
                labelSeat2 = label;
                addView(label);
                // Rotating 90 degrees clockwise about the label's top-left corner makes its text
                // run vertically; seat 4 uses 270 degrees for the opposite direction.
                labelSeat2.setPivotX(0);
                labelSeat2.setPivotY(0);
                labelSeat2.setRotation(90);
                // turn the photo back against the label's rotation
                try {
                    View icon = labelSeat2.iconView;
                    if (icon != null) {
                        icon.setRotation(270);
                    }
                } catch (Throwable ee) {
                    DurakHelper.logError("tL_R", ee.getMessage());
                }
            } else {
                DurakHelper.slotTwo.active = false;
            }
            DurakHelper.slotThree.active = true;
            DurakHelper.slotThree.male = false;
            label = new tmLabel("Mary");
            labelSeat3 = label;
            addView(label);
            labelSeat3.setTopGravity();
            labelSeat3.setIcon(DurakHelper.femaleFoto, 0);
            if (DurakHelper.numberOfPlayers > 2) {
                DurakHelper.slotFour.active = true;
                DurakHelper.slotFour.male = true;
                label = new tmLabel("Peter");
                labelSeat4 = label;
                addView(label);
                labelSeat4.setPivotX(0);
                labelSeat4.setPivotY(0);
                labelSeat4.setRotation(270);
                // turn the photo back against the label's rotation
                try {
                    View icon = labelSeat4.iconView;
                    if (icon != null) {
                        icon.setRotation(90);
                    }
                } catch (Throwable ee) {
                    DurakHelper.logError("tL_R", ee.getMessage());
                }
            } else {
                DurakHelper.slotFour.active = false;
            }
        } catch (Throwable ee) {
            // A setup failure is logged, and the seats and labels created before it stay in place.
            DurakHelper.logException("ga", ee);
        }
    }

    @Override
    public boolean isBlocked() {
        if (!(DurakHelper.playerSeat == 1)) {
            return false;
        }
        if (busy) {
            return false;
        }

        if (DurakHelper.slotOne.size() > 0 && !locked) {
            return false;
        }

        busy = true;
        locked = true;
        canInteract = false;

        new Handler(getContext().getMainLooper()).postDelayed(new TableStep(1), 1000);
        new Handler(getContext().getMainLooper()).postDelayed(new androidx.activity.b_2(this, 21), 1500);

        return true;
    }

    @Override
    public boolean canOpenSeat(int who, Card card) {
        try {
            // The base check gets null, so it judges the seat alone and not the card.
            if (!super.canOpenSeat(who, null)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("gaad", "ha_" + who);
                return false;
            }
            if (hand.size() == 0) {
                if (flipping) {
                    finishTurn();
                } else {
                    advanceSeat();
                }
                return true;
            }
            if (card == null && who != 1) {
                try {
                    // Blocks the calling thread for 300 to just under 1000 ms before the computer
                    // chooses; the other move methods use the same pause.
                    Thread.sleep((long) (Math.random() * 700.0 + 300.0));
                } catch (Throwable ignored) {
                }
                int ans;
                ans = DurakHelper.strategy.findSafeIndex(who);
                if (ans >= 0) {
                    // An index past the end of the hand is only logged; card stays null and the
                    // method returns true at the null check without placing anything.
                    if (ans >= hand.size()) {
                        DurakHelper.logDebug("gaad", "ind_" + ans + "_cnt_" + hand.size());
                    } else {
                        card = hand.getCard(ans);
                        if (card == null) {
                            DurakHelper.logDebug("gaad", "crd_" + ans + "_null");
                        }
                    }
                } else {
                    if (animatingMove) {
                        animatingMove = false;
                        SoundPlayer.sayEnough(hand.male);

                        try {
                            Thread.sleep(1500);
                        } catch (Throwable ignored) {
                        }
                    }
                    advanceSeat();
                    return false;
                }
            }
            // No card was given or found, so nothing is placed and the call ends with true.
            if (card == null) {
                return true;
            }

            // animatingDeal makes a computer seat call sayMore before this placement. It also
            // clears animatingMove, so a pending sayEnough is dropped.
            if (who != 1 && animatingDeal) {
                animatingDeal = false;
                animatingMove = false;
                SoundPlayer.sayMore(hand.male);

                try {
                    Thread.sleep(1500);
                } catch (Throwable ignored) {
                }
            }

            canInteract = false;
            if (!(placeCard(who, card, -1))) {
                DurakHelper.logDebug("gaad", "tT");
            }

            // lastMove is shared through DurakHelper and is lowered once per card placed here.
            DurakHelper.lastMove--;
            if (DurakHelper.lastMove <= 0) {
                collectCardsToSeat(DurakHelper.defenderSeat);
                return true;
            }
            canOpenSeat(who, null);
        } catch (Throwable ee) {
            DurakHelper.logException("gaad", ee);
        }
        return false;
    }

    @Override
    public boolean canDropCard(int who, Card card, int index) {
        try {
            if (!super.canDropCard(who, null, -1)) {
                return false;
            }

            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("gaap", "who_" + who);
                return false;
            }

            if (card == null && who != 1) {
                try {
                    Thread.sleep((long) (Math.random() * 700.0 + 300.0));
                } catch (Throwable ignored) {
                }
                Card cr;
                int i, ans = -1;
                // find the first attacking card that is not covered yet
                for (i = 0; i < 8; i += 2) {
                    cr = DurakHelper.tableSlots.getCard(i);
                    if (cr != null && DurakHelper.tableSlots.getCard(i + 1) == null) {
                        // The cover goes into the odd slot just after its attacking card, so an
                        // open attack at slot 4 makes index 5.
                        index = i + 1;
                        ans = DurakHelper.strategy.findBestIndex(who, cr.index);
                        break;
                    }
                }
                // Either no pair was open or the strategy returned no card; in both cases the seat
                // stops covering.
                if (ans < 0) {
                    playSeatTurn(who);
                    return true;
                }
                if (ans >= hand.size()) {
                    DurakHelper.logDebug("gaap", "ans_" + ans + "_cnt_" + hand.size());
                } else {
                    card = hand.getCard(ans);
                    if (card == null) {
                        DurakHelper.logDebug("gaap", "crd_" + ans + "_null");
                    }
                }
            }

            if (card == null) {
                return true;
            }

            // A card supplied without a slot gets one from findTargetSlot; if that also fails, the
            // state is logged and the seat stops as above.
            if (index < 0) {
                index = DurakHelper.findTargetSlot(card);
            }
            if (index < 0) {
                DurakHelper.logError("gaap", "fi_" + DurakHelper.firstSeat + "_ho_" + DurakHelper.moverSeat + "_an_" + who
                    + "_pl_" + DurakHelper.playerSeat + "_ind_" + index);
                playSeatTurn(who);
                return true;
            }

            if (!(placeCard(who, card, index))) {
                DurakHelper.logDebug("gaap", "tT");
            }

            // The scan stops at the first empty attacking slot, so only the pairs before it are
            // checked. For a computer seat the recursive call covers the next open pair; for seat
            // 1, once the base check passes, it ends at the null-card return.
            for (int i = 0; i < 8; i += 2) {
                if (DurakHelper.tableSlots.getCard(i) == null) {
                    break;
                }
                if (DurakHelper.tableSlots.getCard(i + 1) == null) {
                    canDropCard(who, null, -1);
                    return true;
                }
            }

            // An empty hand or 12 cards on the table end the turn through showSeatResult.
            int cnt = DurakHelper.tableSlots.size();
            if (hand.size() == 0 || cnt >= 12) {
                showSeatResult(DurakHelper.moverSeat);
                return true;
            }

            // With exactly four full pairs whose attacking cards share one rank and whose covers
            // share one rank, for example four sevens each covered by a nine, the turn also ends
            // here.
            if (cnt == 8) {
                Card c0 = DurakHelper.tableSlots.getCard(0);
                Card c1 = DurakHelper.tableSlots.getCard(1);
                Card c2 = DurakHelper.tableSlots.getCard(2);
                Card c3 = DurakHelper.tableSlots.getCard(3);
                Card c4 = DurakHelper.tableSlots.getCard(4);
                Card c5 = DurakHelper.tableSlots.getCard(5);
                Card c6 = DurakHelper.tableSlots.getCard(6);
                Card c7 = DurakHelper.tableSlots.getCard(7);

                if (c0 != null && c1 != null && c2 != null &&
                    c3 != null && c4 != null && c5 != null &&
                    c6 != null && c7 != null) {
                    int attackRank1 = CardStack.rank(c0.index);
                    int attackRank2 = CardStack.rank(c2.index);
                    int attackRank3 = CardStack.rank(c4.index);
                    int attackRank4 = CardStack.rank(c6.index);
                    int coverRank1 = CardStack.rank(c1.index);
                    int coverRank2 = CardStack.rank(c3.index);
                    int coverRank3 = CardStack.rank(c5.index);
                    int coverRank4 = CardStack.rank(c7.index);
                    if (attackRank1 == attackRank2 && attackRank1 == attackRank3 && attackRank1 == attackRank4 &&
                        coverRank1 == coverRank2 && coverRank1 == coverRank3 && coverRank1 == coverRank4) {
                        showSeatResult(DurakHelper.moverSeat);
                        return true;
                    }
                }
            }
            // Otherwise the mover is asked for its next card, and this call reports false.
            canMoveCard(DurakHelper.moverSeat, null);
            return false;
        } catch (Throwable ee) {
            DurakHelper.logException("gaap", ee);
        }
        return false;
    }

    @Override
    public boolean canAttackSeat(int who, Card card) {
        try {
            if (!super.canAttackSeat(who, null)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("gaa", "hnd_" + who + "_null");
                return false;
            }
            if (card == null && who != 1) {
                try {
                    Thread.sleep((long) (Math.random() * 700.0 + 300.0));
                } catch (Throwable ignored) {
                }
                if (DurakHelper.transferMode) {
                    if (canPickUp()) {
                        int ans = DurakHelper.strategy.findTripletIndex(who);
                        if (ans >= 0) {
                            card = hand.getCard(ans);
                            if (card != null) {
                                findEmptySlot(who, card);
                                return true;
                            } else {
                                DurakHelper.logDebug("gaa", "loPe_cnt_" + hand.size() + "_ind_" + ans);
                            }
                        }
                    }
                    if (DurakHelper.canMakeMove()) {
                        if (DurakHelper.strategy.canBeatAll(who)) {
                            canDropCard(who, null, -1);
                        } else {
                            playSeatTurn(who);
                        }
                        return true;
                    }
                }
                // The second argument is -1 here, whereas canDropCard passes the index of the
                // attacking card to be covered.
                int ans = DurakHelper.strategy.findBestIndex(who, -1);
                if (ans >= 0) {
                    if (ans >= hand.size()) {
                        DurakHelper.logDebug("gaa", "ind_" + ans + "_cnt_" + hand.size());
                    } else {
                        card = hand.getCard(ans);
                        if (card == null) {
                            DurakHelper.logDebug("gaa", "crd_" + ans + "_null");
                        }
                    }
                } else {
                    playSeatTurn(who);
                    return true;
                }
            }

            if (card == null) {
                return true;
            }
            canInteract = false;
            if (!(placeCard(who, card, -1))) {
                DurakHelper.logDebug("gaa", "tT");
            }

            // When a computer seat plays its last card and that card is not a trump,
            // SoundPlayer.sayOut runs, with a 300 ms pause before it and 1500 ms after.
            if (who != 1) {
                if (hand.size() == 0) {
                    if (!(CardStack.suit(card.index) == DurakHelper.trumpSuit)) {
                        try {
                            Thread.sleep(300);
                        } catch (Throwable ignored) {
                        }
                        SoundPlayer.sayOut(hand.male);

                        try {
                            Thread.sleep(1500);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
            int num = DurakHelper.tableSlots.size();
            // Play returns to the mover only while this seat still holds cards and the table has
            // fewer than 12; the same four-pair rank check as in canDropCard can end the turn
            // early.
            if (hand.size() != 0 && num < 12) {
                if (num == 8) {
                    Card c0 = DurakHelper.tableSlots.getCard(0);
                    Card c1 = DurakHelper.tableSlots.getCard(1);
                    Card c2 = DurakHelper.tableSlots.getCard(2);
                    Card c3 = DurakHelper.tableSlots.getCard(3);
                    Card c4 = DurakHelper.tableSlots.getCard(4);
                    Card c5 = DurakHelper.tableSlots.getCard(5);
                    Card c6 = DurakHelper.tableSlots.getCard(6);
                    Card c7 = DurakHelper.tableSlots.getCard(7);
                    if (c0 != null && c1 != null && c2 != null &&
                        c3 != null && c4 != null && c5 != null &&
                        c6 != null && c7 != null) {
                        int attackRank1 = CardStack.rank(c0.index);
                        int coverRank1 = CardStack.rank(c1.index);
                        int attackRank2 = CardStack.rank(c2.index);
                        int coverRank2 = CardStack.rank(c3.index);
                        int attackRank3 = CardStack.rank(c4.index);
                        int coverRank3 = CardStack.rank(c5.index);
                        int attackRank4 = CardStack.rank(c6.index);
                        int coverRank4 = CardStack.rank(c7.index);
                        if (attackRank1 == attackRank2 && attackRank1 == attackRank3 && attackRank1 == attackRank4 &&
                            coverRank1 == coverRank2 && coverRank1 == coverRank3 && coverRank1 == coverRank4) {
                            showSeatResult(DurakHelper.moverSeat);
                            return true;
                        }
                    }
                }

                canMoveCard(DurakHelper.moverSeat, null);
                return false;
            }
            // An empty hand or 12 table cards end the turn.
            showSeatResult(DurakHelper.moverSeat);
            return true;
        } catch (Throwable ee) {
            DurakHelper.logException("gaa", ee);
        }
        return false;
    }

    @Override
    public boolean canMoveCard(int who, Card card) {
        try {
            if (who == NO_SEAT) {
                DurakHelper.logDebug("gam", "who_0");
                return false;
            }
            if (!super.canMoveCard(who, card)) {
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);
            if (hand == null) {
                DurakHelper.logDebug("gam", "hnd_" + who + "_null");
                return false;
            }
            if (hand.size() == 0) {
                passTurn();
                return true;
            }
            if (card == null && who != 1) {
                try {
                    Thread.sleep((long) (Math.random() * 700.0 + 300.0));
                } catch (Throwable ignored) {
                }
                int cnt = DurakHelper.tableSlots.size();
                int ans;
                if (cnt == 0) {
                    ans = DurakHelper.strategy.findLastIndex(who);
                } else {
                    ans = DurakHelper.strategy.findDiscardIndex(who);
                }
                if (ans < 0 && cnt > 0) {
                    ans = DurakHelper.strategy.peekDiscardIndex(who);
                }
                if (ans >= 0) {
                    if (ans >= hand.size()) {
                        DurakHelper.logDebug("gam", "ind_" + ans + "_cnt_" + hand.size());
                    } else {
                        card = hand.getCard(ans);
                        if (card == null) {
                            DurakHelper.logDebug("gam", "crd_" + ans + "_null");
                        }
                    }
                } else {
                    if (animatingMove) {
                        animatingMove = false;
                        SoundPlayer.sayEnough(hand.male);

                        try {
                            Thread.sleep(1500);
                        } catch (Throwable ignored) {
                        }
                    }
                    // When the first seat passes, animatingMove is set, so the next computer seat
                    // that finds no card in canMoveCard or canOpenSeat calls sayEnough once.
                    if (who == DurakHelper.firstSeat) {
                        animatingMove = true;
                    }
                    passTurn();
                    return true;
                }
            }

            if (card == null) {
                return true;
            }

            canInteract = false;
            if (!(placeCard(who, card, -1))) {
                DurakHelper.logDebug("gam", "tT");
            }

            if (flipping) {
                canOpenSeat(who, null);
                return true;
            } else {
                // turnStarted lets only one computer lead announce its rank through sayLead, with
                // 300 ms before and 600 ms after; the flag is cleared here.
                if (who != 1 && turnStarted) {
                    try {
                        Thread.sleep(300);
                    } catch (Throwable ignored) {
                    }
                    turnStarted = false;
                    SoundPlayer.sayLead(CardStack.rank(card.index), hand.male);

                    try {
                        Thread.sleep(600);
                    } catch (Throwable ignored) {
                    }
                }
                canAttackSeat(DurakHelper.defenderSeat, null);
            }
        } catch (Throwable ee) {
            DurakHelper.logException("gam", ee);
        }
        return false;
    }

    @Override
    public int findEmptySlot(int who, Card card) {
        try {
            if (card == null) {
                DurakHelper.logDebug("gap", "c_0");
                return -1;
            }
            int i = super.findEmptySlot(who, null);
            if (i >= 0) {
                CardHandLayout hand = DurakHelper.getSlot(who);
                if (hand == null) {
                    DurakHelper.logDebug("gap", "ha_" + who);
                    return -1;
                }

                canInteract = false;
                if (!(placeCard(who, card, i))) {
                    DurakHelper.logDebug("gap", "tT");
                }
                if (!(who == 1)) {
                    try {
                        Thread.sleep(300);
                    } catch (Throwable ignored) {
                    }
                    SoundPlayer.sayPass(CardStack.rank(card.index), hand.male);
                }
                advanceTurn();
            }
        } catch (Throwable ee) {
            DurakHelper.logException("gap", ee);
        }
        return -1;
    }
}
