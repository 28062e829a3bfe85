package com.ironsource.mediationsdk.events;

// Stands in for ironSource's interstitial events sender (one per process).
public final class InterstitialEventsManager extends BaseEventsManager {
    private static final InterstitialEventsManager INSTANCE = new InterstitialEventsManager();

    public static InterstitialEventsManager getInstance() {
        return INSTANCE;
    }
}
