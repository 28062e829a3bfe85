// Stands in for the Vungle SDK's load queue item: a payload to load, lower priority first.
package com.vungle.warren;

public class QueueItem implements Comparable<QueueItem> {
    public final Object payload;
    public final int priority;

    public QueueItem(Object payload, int priority) {
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public int compareTo(QueueItem other) {
        return Integer.compare(priority, other.priority);
    }
}
