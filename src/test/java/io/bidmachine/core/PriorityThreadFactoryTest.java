/*
 * Checks that PriorityThreadFactory gives new threads its priority and a
 * PriorityThreadExceptionHandler for uncaught exceptions.
 */
package io.bidmachine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PriorityThreadFactoryTest {
    @Test
    public void newThreadsGetThePriorityAndAnExceptionHandler() {
        Thread thread = new PriorityThreadFactory(Thread.MIN_PRIORITY).newThread(() -> {});
        assertEquals(Thread.MIN_PRIORITY, thread.getPriority());
        assertTrue(thread.getUncaughtExceptionHandler() instanceof PriorityThreadExceptionHandler);
    }
}
