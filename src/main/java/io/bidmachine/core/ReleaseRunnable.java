package io.bidmachine.core;

public final class ReleaseRunnable implements Runnable {

    final VisibilityChecker checker;

    public ReleaseRunnable(VisibilityChecker checker) {
        this.checker = checker;
    }

    /**
     * Runs checker.release() on whichever thread executes this runnable.
     */
    @Override public void run() {
        checker.release();
    }

}
