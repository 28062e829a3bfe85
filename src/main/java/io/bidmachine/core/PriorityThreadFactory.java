/*
 * Thread factory in which each new thread gets the fixed priority and its own
 * PriorityThreadExceptionHandler, built with this factory.
 */
package io.bidmachine.core;

import java.util.concurrent.ThreadFactory;

/**
 * Creates threads with the given priority and an uncaught exception handler.
 */
public final class PriorityThreadFactory implements ThreadFactory {

    private final int threadPriority;

    public PriorityThreadFactory(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    @Override public Thread newThread(Runnable runnable) {
        Thread newThread = new Thread(runnable);
        // Thread.setPriority throws IllegalArgumentException outside 1 to 10, and it lowers the
        // value to the thread group's maximum.
        newThread.setPriority(threadPriority);
        newThread.setUncaughtExceptionHandler(new PriorityThreadExceptionHandler(this));
        return newThread;
    }

}
