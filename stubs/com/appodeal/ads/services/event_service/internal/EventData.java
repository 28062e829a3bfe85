// Stands in for Appodeal's EventData: one event, its JSON text in data.
package com.appodeal.ads.services.event_service.internal;

public final class EventData {
    public final String data;

    public EventData(String data) {
        this.data = data;
    }
}
