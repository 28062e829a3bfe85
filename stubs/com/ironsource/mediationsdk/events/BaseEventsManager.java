package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.List;

// Stands in for ironSource's event sender: keeps the logged events in their queue (nothing is sent here).
public class BaseEventsManager {
    public final List<EventData> events = new ArrayList<>();

    public synchronized void log(EventData event) {
        events.add(event);
    }
}
