/*
 * Runs one check on the VisibilityChecker. When it returns false, the runnable clears
 * isCheckerScheduled and then asks the checker to schedule itself again.
 */
package io.bidmachine.core;

public final class CheckerRunnable implements Runnable {

    final VisibilityChecker checker;

    public CheckerRunnable(VisibilityChecker checker) {
        this.checker = checker;
    }

    @Override public void run() {
        if (!checker.check()) {
            checker.isCheckerScheduled = false;
            checker.scheduleChecker();
        }
    }

}
