// Stands in for the Vungle SDK's load queue: pending load items by priority.
package com.vungle.warren;

import java.util.PriorityQueue;

public class LoadQueue {
    public final PriorityQueue<QueueItem> items = new PriorityQueue<>();
}
