// Stands in for Pangle's shared thread pool: a() the pool, a(task) runs a task on it.
package com.bytedance.sdk.component.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class e_2 {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService a() {
        return POOL;
    }

    public static void a(Runnable task) {
        POOL.execute(task);
    }
}
