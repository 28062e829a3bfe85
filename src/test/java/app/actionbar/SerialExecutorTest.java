/*
 * Checks that SerialExecutor, wrapping a ThreadExecutor, runs submitted tasks strictly one at a
 * time and in submission order, and that a task which throws does not keep the next one from
 * starting.
 */
package app.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void tasksRunOneAfterAnotherEvenWhenOneThrows() throws Exception {
        SerialExecutor executor = new SerialExecutor(new ThreadExecutor(0));
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicBoolean overlapped = new AtomicBoolean();
        CountDownLatch last = new CountDownLatch(1);
        // Task 0 throws on a worker thread. The default handler is swapped for one that ignores
        // the exception, and the previous handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        try {
            for (int i = 0; i < 3; i++) {
                int n = i;
                executor.execute(() -> {
                    // Marks an overlap if a task starts while another is still counted as running.
                    // The 20 ms sleep widens the window in which an overlap would show.
                    overlapped.compareAndSet(false, running.incrementAndGet() > 1);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ignored) {
                    }
                    order.add(n);
                    running.decrementAndGet();
                    // The throw comes after the running count is decremented, so the next task
                    // does not register as overlapping with this one.
                    if (n == 0) throw new IllegalStateException("the next task still starts");
                    if (n == 2) last.countDown();
                });
            }
            // Task 2 is submitted last, so its countdown means all three have run.
            assertTrue(last.await(5, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Arrays.asList(0, 1, 2), order);
        assertFalse(overlapped.get());
    }
}
