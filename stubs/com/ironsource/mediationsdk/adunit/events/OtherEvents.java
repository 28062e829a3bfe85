package com.ironsource.mediationsdk.adunit.events;

// Stands in for ironSource's Other event helper of an ad unit (none of its events is called here).
public final class OtherEvents extends v3.BaseEvents {
    public OtherEvents(EventManager eventManager) {
        super(eventManager);
    }
}
