/*
 * Drives EventManager's event groups for several ad units and event types and checks what lands in
 * the per-unit event singletons. Rewarded-video provider events are checked by id order and
 * params. Interstitial mediation events are checked the same way, and the test shows that a
 * provider manager's auction request and an offerwall init add nothing to either log. Each test
 * clears the singleton logs first, because they outlive a single test.
 */
package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
    /**
     * A single CommonParams is shared by every manager a test builds, so its params are merged
     * into every logged event.
     */
    private final CommonParams common = new CommonParams();

    private EventManager manager(IronSource.AD_UNIT adUnit, EventManager.EventType eventType) {
        // Put again on every call, so sessionDepth 2 is present whichever manager logs the event.
        common.params.put("sessionDepth", 2);
        return new EventManager(adUnit, eventType, common);
    }

    private static List<Integer> ids(List<EventData> events) {
        List<Integer> ids = new ArrayList<>();
        for (EventData event : events) {
            ids.add(event.eventId);
        }
        return ids;
    }

    @Test
    public void adEventsReportRewardedVideoProviderIdsAndParams() throws Exception {
        // The singleton's live list, cleared so that events from other tests cannot shift the
        // indices checked below.
        List<EventData> log = RewardedVideoEventsManager.getInstance().events;
        log.clear();
        AdEvents ad = manager(IronSource.AD_UNIT.REWARDED_VIDEO, EventManager.EventType.PROVIDER).adEvents;
        ad.sessionCapped();
        ad.showAdSuccess("p");
        ad.adOpened("p");
        ad.adClicked("p");
        ad.adStarted("p");
        ad.adEnded("p");
        ad.adVisible("p");
        ad.placementCapped("p");
        ad.showAd("p");
        ad.showAdFailed("p", 509, "no fill", "auction7");
        ad.adClosed("p", "");
        ad.adRewarded("p", "coins", 10, 1234L, "t1", 0, Map.of("transId", "t2"), "user");
        ad.showAdChance(true);
        // Thirteen calls log eleven events, so two of the calls before showAdFailed log nothing.
        // Indices 7 to 10 belong to showAdFailed, adClosed, adRewarded and showAdChance.
        assertEquals(List.of(1401, 1005, 1006, 1204, 1205, 1206, 1201, 1202, 1203, 1010, 1209), ids(log));
        // The auction id argument is stored as ext1.
        assertEquals(Map.of("placement", "p", "errorCode", 509, "reason", "no fill", "ext1", "auction7", "sessionDepth", 2),
                map(log.get(7)));
        // An empty reason for adClosed adds no key.
        assertEquals(Map.of("placement", "p", "sessionDepth", 2), map(log.get(8)));
        EventData rewarded = log.get(9);
        // The event's timestamp is the one passed in, not the current time.
        assertEquals(1234L, rewarded.timeStamp);
        // The extra map's entries are merged in, so transId comes out as "t2". The "t1" argument
        // and the 0 argument add no keys.
        assertEquals(Map.of("placement", "p", "rewardName", "coins", "rewardAmount", 10, "transId", "t2",
                "dynamicUserId", "user", "sessionDepth", 2), map(rewarded));
        // The boolean chance is stored as the string "true".
        assertEquals("true", log.get(10).params.get("status"));
    }

    @Test
    public void auctionAndInitEventsReportInterstitialMediationIds() throws Exception {
        List<EventData> log = InterstitialEventsManager.getInstance().events;
        log.clear();
        // Cleared so the last assertion can show that interstitial events never reach the
        // rewarded-video log.
        RewardedVideoEventsManager.getInstance().events.clear();
        EventManager manager = manager(IronSource.AD_UNIT.INTERSTITIAL, EventManager.EventType.MEDIATION);
        manager.initEvents.initStarted();
        manager.initEvents.initEnded(9);
        manager.auctionEvents.auctionRequest();
        manager.auctionEvents.auctionRequestWaterfall("w1");
        manager.auctionEvents.auctionResultWaterfall("w2");
        manager.auctionEvents.auctionSuccess(5);
        manager.auctionEvents.auctionFailed(6, 1000, "");
        manager.auctionEvents.adUnitCapped("a1");
        // A provider-type manager's auction request adds nothing to this log: eight calls above
        // give the eight ids expected.
        manager(IronSource.AD_UNIT.INTERSTITIAL, EventManager.EventType.PROVIDER).auctionEvents.auctionRequest();
        manager(IronSource.AD_UNIT.OFFERWALL, EventManager.EventType.MEDIATION).initEvents.initStarted();
        // The init and auction events share this one interstitial log.
        assertEquals(List.of(82312, 82313, 2000, 2310, 2311, 2301, 2300, 2303), ids(log));
        // The int duration is stored as a long.
        assertEquals(9L, log.get(1).params.get("duration"));
        assertEquals("w1", log.get(3).params.get("ext1"));
        assertEquals("w2", log.get(4).params.get("ext1"));
        assertEquals(5L, log.get(5).params.get("duration"));
        // auctionFailed with an empty reason stores only the duration and the error code.
        assertEquals(Map.of("duration", 6L, "errorCode", 1000, "sessionDepth", 2), map(log.get(6)));
        assertEquals("a1", log.get(7).params.get("auctionId"));
        assertEquals(List.of(), RewardedVideoEventsManager.getInstance().events);
    }

    /**
     * Copies the event's params into a HashMap so they compare with Map.of regardless of key
     * order.
     */
    private static Map<String, Object> map(EventData event) throws Exception {
        Map<String, Object> params = new HashMap<>();
        for (Iterator<String> keys = event.params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, event.params.get(key));
        }
        return params;
    }
}
