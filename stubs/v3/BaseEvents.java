package v3;

import com.ironsource.mediationsdk.adunit.events.EventManager;
import com.ironsource.mediationsdk.adunit.events.EventName;

import java.util.HashMap;

// Stands in for ironSource's base of the ad-unit event helpers: reports through the unit's EventManager.
public class BaseEvents {
    public final EventManager eventManager;

    public BaseEvents(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    /** Reports the event with the time it happened. */
    public final void reportEvent(EventName eventName, HashMap<String, Object> params) {
        eventManager.report(eventName, params, System.currentTimeMillis());
    }
}
