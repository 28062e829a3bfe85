// Stands in for the BidMachine SDK's handler for uncaught exceptions on its pool threads: logs them.
package io.bidmachine.core;

public class PriorityThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public PriorityThreadExceptionHandler(PriorityThreadFactory factory) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.log(throwable);
    }
}
