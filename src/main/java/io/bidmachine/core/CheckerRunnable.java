package io.bidmachine.core;

public final class CheckerRunnable implements Runnable {

    final CardSlot cardSlot;

    public CheckerRunnable(CardSlot cardSlot) {
        this.cardSlot = cardSlot;
    }

    @Override public void run() {
        // On a failed check, resets the flag before asking scheduleChecker again.
        if (!cardSlot.check()) {
            cardSlot.isCheckerScheduled = false;
            cardSlot.scheduleChecker();
        }
    }

}
