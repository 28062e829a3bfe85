package io.bidmachine.core;

import android.view.ViewTreeObserver;

public final class ScheduleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CardSlot cardSlot;

    public ScheduleOnPreDrawListener(CardSlot cardSlot) {
        this.cardSlot = cardSlot;
    }

    /**
     * Returning true lets every draw proceed; this only schedules a check.
     */
    @Override public boolean onPreDraw() {
        cardSlot.scheduleChecker();
        return true;
    }

}
