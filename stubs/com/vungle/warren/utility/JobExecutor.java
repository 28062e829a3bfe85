// Stands in for the Vungle SDK's JobExecutor: the SDK's own thread pool, here one worker thread.
package com.vungle.warren.utility;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor extends ThreadPoolExecutor {
    public JobExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
