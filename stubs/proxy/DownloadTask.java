// Stand-in for Pangle's video download task (byte counters, lock and state).
package proxy;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadTask {
    public final AtomicLong bytesRead = new AtomicLong();
    public final AtomicLong bytesWritten = new AtomicLong();
    public final Object lock = new Object();
    public final AtomicInteger state = new AtomicInteger();
    public final String cacheKey;
    public final int key;

    public DownloadTask(int key, String cacheKey) {
        this.key = key;
        this.cacheKey = cacheKey;
    }

    public int getKey() {
        return key;
    }
}
