package com.ironsource.mediationsdk.adunit.events;

// Stands in for ironSource's pair of event ids of one event name: mediation level and provider level (-1: not sent).
final class EventCodes {
    private final int mediationId;
    private final int providerId;

    EventCodes(EventManager eventManager, int mediationId, int providerId) {
        this.mediationId = mediationId;
        this.providerId = providerId;
    }

    int getEventId(EventManager.EventType eventType) {
        return eventType == EventManager.EventType.MEDIATION ? mediationId : providerId;
    }
}
