/*
 * Runs one game move for a card off the UI thread, chosen by action: 0 calls canOpenSeat, 1
 * canMoveCard, 2 findEmptySlot, 3 canDropCard with -1 as its third argument, and any other value
 * canAttackSeat. Each call receives the card's zone and the card. Each call is wrapped by setting
 * DurakHelper.game.finished to true before it and false after it.
 */
package app.cardlayout;

import que.gam.ch.Card;

public final class CardActionThread extends Thread {

    public final int action;
    public final Card card;

    public CardActionThread(int action, Card card) {
        this.action = action;
        this.card = card;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    DurakHelper.game.finished = true;
                    DurakHelper.game.canOpenSeat(card.zone, card);
                    DurakHelper.game.finished = false;
                } catch (Throwable th) {
                    // Each action logs under its own tag, from ct2 to ct7, with ct4 used by
                    // ChatSoundThread, so a log line shows which move failed.
                    DurakHelper.logException("ct2", th);
                }
                return;
            case 1:
                try {
                    DurakHelper.game.finished = true;
                    DurakHelper.game.canMoveCard(card.zone, card);
                    DurakHelper.game.finished = false;
                } catch (Throwable th) {
                    DurakHelper.logException("ct3", th);
                }
                return;
            case 2:
                try {
                    DurakHelper.game.finished = true;
                    DurakHelper.game.findEmptySlot(card.zone, card);
                    DurakHelper.game.finished = false;
                    return;
                } catch (Throwable th) {
                    DurakHelper.logException("ct5", th);
                    return;
                }
            case 3:
                try {
                    DurakHelper.game.finished = true;
                    // ChatSoundThread mode 0 makes the same call with a caller-supplied code in
                    // place of -1.
                    DurakHelper.game.canDropCard(card.zone, card, -1);
                    DurakHelper.game.finished = false;
                } catch (Throwable th) {
                    DurakHelper.logException("ct6", th);
                }
                return;
            default:
                try {
                    DurakHelper.game.finished = true;
                    DurakHelper.game.canAttackSeat(card.zone, card);
                    DurakHelper.game.finished = false;
                    return;
                } catch (Throwable th) {
                    DurakHelper.logException("ct7", th);
                    return;
                }
        }
    }
}
