/*
 * Rejection handler for a ThreadPoolExecutor that does nothing, so a rejected task is dropped and
 * no exception reaches the code that submitted it.
 */
package io.bidmachine.core;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Silently discards tasks rejected by the executor.
 */
public final class DiscardRejectedExecutionHandler implements RejectedExecutionHandler {

    private DiscardRejectedExecutionHandler() {}

    @Override public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {}

    /**
     * The tag only selects this constructor and is never read, so null is accepted.
     */
    public DiscardRejectedExecutionHandler(RejectedExecutionAccessTag tag) {
        this();
    }

}
