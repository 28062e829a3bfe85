/*
 * Checks that ExecutorCallbackWrapper reposts load and error callbacks to a JobExecutor thread,
 * and that a null listener is ignored.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.utility.JobExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorCallbackWrapperTest {
    @Test
    public void repostsLoadAndErrorOnTheExecutor() throws Exception {
        // A thread-safe list, because the callbacks append from the executor's thread.
        List<String> calls = new CopyOnWriteArrayList<>();
        Thread caller = Thread.currentThread();
        AdLoadCallback listener = new AdLoadCallback() {
            @Override
            public void onAdLoad(String id) {
                // The appended "true" shows the callback ran off the test thread.
                calls.add("load " + id + (Thread.currentThread() != caller));
            }

            @Override
            public void onError(String id, VungleException cause) {
                calls.add("error " + id + " " + cause.exceptionCode + (Thread.currentThread() != caller));
            }
        };
        JobExecutor executor = new JobExecutor();
        ExecutorCallbackWrapper wrapper = new ExecutorCallbackWrapper(executor, listener);
        wrapper.onAdLoad("p1");
        wrapper.onError("p2", new VungleException(10));
        // With a null listener nothing is recorded and nothing is thrown.
        new ExecutorCallbackWrapper(executor, null).onAdLoad("p3");
        // Shutting down and then waiting lets the queued callbacks finish before the assertion
        // reads the list.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(List.of("load p1true", "error p2 10true"), calls);
    }
}
