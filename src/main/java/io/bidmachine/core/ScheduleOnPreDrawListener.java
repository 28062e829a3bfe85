/*
 * Pre-draw hook that asks the VisibilityChecker to schedule a check each time the view tree is
 * about to draw.
 */
package io.bidmachine.core;

import android.view.ViewTreeObserver;

public final class ScheduleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final VisibilityChecker checker;

    public ScheduleOnPreDrawListener(VisibilityChecker checker) {
        this.checker = checker;
    }

    @Override public boolean onPreDraw() {
        checker.scheduleChecker();
        // Returning true lets the pending draw go ahead.
        return true;
    }

}
