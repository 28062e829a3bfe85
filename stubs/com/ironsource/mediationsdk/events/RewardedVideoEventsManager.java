package com.ironsource.mediationsdk.events;

// Stands in for ironSource's rewarded video (and offerwall) events sender (one per process).
public final class RewardedVideoEventsManager extends BaseEventsManager {
    private static final RewardedVideoEventsManager INSTANCE = new RewardedVideoEventsManager();

    public static RewardedVideoEventsManager getInstance() {
        return INSTANCE;
    }
}
