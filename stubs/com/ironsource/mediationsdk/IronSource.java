package com.ironsource.mediationsdk;

// Stands in for ironSource's mediation entry class: only its ad unit names.
public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL }
}
