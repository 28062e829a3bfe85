/*
 * Checks that DiscardRejectedExecutionHandler drops a task the pool cannot take, without throwing
 * or running it.
 */
package io.bidmachine.core;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DiscardRejectedExecutionHandlerTest {
    @Test
    public void rejectedTaskIsDroppedQuietly() throws Exception {
        // One thread and a SynchronousQueue, which holds nothing, so any task sent while the first
        // runs is rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>(),
                new DiscardRejectedExecutionHandler(null));
        CountDownLatch busy = new CountDownLatch(1);
        AtomicInteger ran = new AtomicInteger();
        executor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
            ran.incrementAndGet();
        });
        // Rejected while the first task waits on the latch. The handler drops it, where the pool's
        // default handler would throw.
        executor.execute(ran::incrementAndGet);
        busy.countDown();
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        // Only the first task ran.
        assertEquals(1, ran.get());
    }
}
