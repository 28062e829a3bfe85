package io.bidmachine.core;

public final class ReleaseRunnable implements Runnable {

    final CardSlot cardSlot;

    public ReleaseRunnable(CardSlot cardSlot) {
        this.cardSlot = cardSlot;
    }

    /**
     * Runs cardSlot.release() on whichever thread executes this runnable.
     */
    @Override public void run() {
        cardSlot.release();
    }

}
