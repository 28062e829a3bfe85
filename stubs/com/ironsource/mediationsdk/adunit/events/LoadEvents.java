package com.ironsource.mediationsdk.adunit.events;

// Stands in for ironSource's Load event helper of an ad unit (none of its events is called here).
public final class LoadEvents extends v3.BaseEvents {
    public LoadEvents(EventManager eventManager) {
        super(eventManager);
    }
}
