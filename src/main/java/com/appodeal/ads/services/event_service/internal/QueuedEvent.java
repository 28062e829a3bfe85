/*
 * Pairs an event's data with the row id that is deleted once its batch is sent.
 */
package com.appodeal.ads.services.event_service.internal;

public final class QueuedEvent {

    public final EventData event;
    public final long id;

    public QueuedEvent(EventData event, long id) {
        this.event = event;
        this.id = id;
    }
}
