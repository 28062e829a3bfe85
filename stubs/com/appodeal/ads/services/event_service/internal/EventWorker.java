// Stands in for Appodeal's EventWorker: the sending side that a batch reports back to.
package com.appodeal.ads.services.event_service.internal;

public final class EventWorker {
    public final EventDispatcher dispatcher;

    public EventWorker(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
