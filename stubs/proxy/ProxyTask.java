// Stand-in for Pangle's video proxy task (byte counters and its listener).
package proxy;

import java.util.concurrent.atomic.AtomicLong;

public class ProxyTask {
    public final AtomicLong bytesRead = new AtomicLong();
    public final AtomicLong bytesWritten = new AtomicLong();
    public final Listener listener;
    public final int key;

    public ProxyTask(int key, Listener listener) {
        this.key = key;
        this.listener = listener;
    }

    public int getKey() {
        return key;
    }

    public long[] buildResult() {
        return new long[] {bytesRead.get(), bytesWritten.get()};
    }

    /** Stand-in for the task's completion listener. */
    public interface Listener {
        void onComplete(Object result, Throwable error);
    }
}
