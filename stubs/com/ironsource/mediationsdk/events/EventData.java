package com.ironsource.mediationsdk.events;

import org.json.JSONObject;

// Stands in for ironSource's mediation event record: id, time and parameters.
public final class EventData {
    public final int eventId;
    public final long timeStamp;
    public final JSONObject params;

    public EventData(int eventId, long timeStamp, JSONObject params) {
        this.eventId = eventId;
        this.timeStamp = timeStamp;
        this.params = params;
    }
}
