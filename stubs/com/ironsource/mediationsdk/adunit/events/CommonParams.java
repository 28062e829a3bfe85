package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;
import java.util.Map;

// Stands in for ironSource's parameters common to every event of an ad unit.
public class CommonParams {
    public final HashMap<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams(EventName eventName) {
        return params;
    }
}
