/*
 * Turns named ad-lifecycle events into numeric event ids for one ad unit and one EventType, and
 * sends them to a shared events manager. The constructor fills two EventCodes tables, one for
 * interstitial and one for rewarded video. It then creates the per-category reporters, each given
 * this manager. report looks up the id and drops the event if the id is -1. Otherwise it merges
 * the commonParams entries into the properties and logs an EventData. release clears the reporters
 * and the common params but keeps the tables and the sink.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.BaseEventsManager;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class EventManager
{
	/**
	 * report passes this value to EventCodes.getEventId to pick the id for a mediation-level or a
	 * provider-level event.
	 */
	public enum EventType
	{
		MEDIATION, PROVIDER
	}

	public final IronSource.AD_UNIT adUnit;
	public final EventType eventType;
	/**
	 * Not final, because release sets it to null. After that, report skips merging common params.
	 */
	public CommonParams commonParams;
	public InitEvents initEvents;
	public LoadEvents loadEvents;
	public AuctionEvents auctionEvents;
	public AdEvents adEvents;
	public OtherEvents otherEvents;
	/**
	 * Chosen once in the constructor. The rewarded-video singleton serves REWARDED_VIDEO and
	 * OFFERWALL, and the interstitial singleton serves every other unit.
	 */
	public final BaseEventsManager eventsManager;
	// event ids used for interstitial
	public final HashMap interstitialEventCodes;
	// event ids used for rewarded video
	public final HashMap rewardedVideoEventCodes;

	public EventManager(IronSource.AD_UNIT adUnit, EventType eventType, CommonParams commonParams)
	{
		this.adUnit = adUnit;
		this.eventType = eventType;
		this.commonParams = commonParams;
		// adUnit must not be null, since equals is called on it. OFFERWALL gets the rewarded-video
		// sink here, but report only resolves ids for INTERSTITIAL and REWARDED_VIDEO, so
		// offerwall events never reach it.
		this.eventsManager = adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL) ? RewardedVideoEventsManager.getInstance() : InterstitialEventsManager.getInstance();

		// Each entry pairs an EventName with an EventCodes holding two ids, and report asks
		// getEventId(eventType) which one applies. For example, LOAD_AD holds 2001 and 2002, while
		// SESSION_CAPPED holds -1 and 2401. Whenever the chosen id is -1, report drops the event.
		// Names missing from this table, such as AD_REWARDED or AD_VISIBLE, are never reported for
		// interstitial.
		interstitialEventCodes = new HashMap();
		interstitialEventCodes.put(EventName.INIT_STARTED, new EventCodes(this, 82312, -1));
		interstitialEventCodes.put(EventName.INIT_ENDED, new EventCodes(this, 82313, -1));
		interstitialEventCodes.put(EventName.SESSION_CAPPED, new EventCodes(this, -1, 2401));
		interstitialEventCodes.put(EventName.PLACEMENT_CAPPED, new EventCodes(this, 2400, -1));
		interstitialEventCodes.put(EventName.AUCTION_REQUEST, new EventCodes(this, 2000, -1));
		interstitialEventCodes.put(EventName.AUCTION_SUCCESS, new EventCodes(this, 2301, -1));
		interstitialEventCodes.put(EventName.AUCTION_FAILED, new EventCodes(this, 2300, -1));
		interstitialEventCodes.put(EventName.AUCTION_REQUEST_WATERFALL, new EventCodes(this, 2310, -1));
		interstitialEventCodes.put(EventName.AUCTION_RESULT_WATERFALL, new EventCodes(this, 2311, -1));
		interstitialEventCodes.put(EventName.INIT_SUCCESS, new EventCodes(this, -1, -1));
		interstitialEventCodes.put(EventName.INIT_FAILED, new EventCodes(this, -1, -1));
		interstitialEventCodes.put(EventName.SHOW_AD_SUCCESS, new EventCodes(this, -1, 2202));
		interstitialEventCodes.put(EventName.AD_OPENED, new EventCodes(this, -1, 2005));
		interstitialEventCodes.put(EventName.AD_CLOSED, new EventCodes(this, -1, 2204));
		interstitialEventCodes.put(EventName.AD_CLICKED, new EventCodes(this, -1, 2006));
		interstitialEventCodes.put(EventName.LOAD_AD, new EventCodes(this, 2001, 2002));
		interstitialEventCodes.put(EventName.LOAD_AD_SUCCESS, new EventCodes(this, 2004, 2003));
		interstitialEventCodes.put(EventName.LOAD_AD_FAILED, new EventCodes(this, 2110, 2200));
		interstitialEventCodes.put(EventName.LOAD_AD_NO_FILL, new EventCodes(this, -1, 2213));
		interstitialEventCodes.put(EventName.SHOW_AD, new EventCodes(this, 2100, 2201));
		interstitialEventCodes.put(EventName.SHOW_AD_SUCCESS, new EventCodes(this, -1, 2202));
		interstitialEventCodes.put(EventName.SHOW_AD_FAILED, new EventCodes(this, 2111, 2203));
		interstitialEventCodes.put(EventName.AD_UNIT_CAPPED, new EventCodes(this, 2303, -1));
		// Each troubleshoot entry holds the same number in both slots. For interstitial these fall
		// in the 82xxx range, with the adapter bridge, adapter repository and auction recovery
		// errors at 88000 to 88002.
		interstitialEventCodes.put(EventName.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodes(this, 82010, 82010));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodes(this, 82011, 82011));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(this, 82040, 82040));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(this, 82041, 82041));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(this, 82050, 82050));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(this, 82051, 82051));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(this, 82060, 82060));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(this, 82061, 82061));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(this, 82070, 82070));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(this, 82071, 82071));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(this, 82073, 82073));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(this, 82072, 82072));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodes(this, 88000, 88000));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(this, 88001, 88001));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(this, 88002, 88002));
		interstitialEventCodes.put(EventName.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(this, 82317, -1));


		// Rewarded video has its own ids, mostly in the 1xxx and 81xxx ranges. It also lists names
		// the interstitial table lacks, such as AD_REWARDED, AD_VISIBLE, AD_STARTED, AD_ENDED, the
		// two availability changes and SHOW_AD_CHANCE.
		rewardedVideoEventCodes = new HashMap();
		rewardedVideoEventCodes.put(EventName.INIT_STARTED, new EventCodes(this, 81312, -1));
		rewardedVideoEventCodes.put(EventName.INIT_ENDED, new EventCodes(this, 81313, -1));
		rewardedVideoEventCodes.put(EventName.SESSION_CAPPED, new EventCodes(this, -1, 1401));
		rewardedVideoEventCodes.put(EventName.PLACEMENT_CAPPED, new EventCodes(this, 1400, -1));
		rewardedVideoEventCodes.put(EventName.AUCTION_REQUEST, new EventCodes(this, 1300, -1));
		rewardedVideoEventCodes.put(EventName.AUCTION_SUCCESS, new EventCodes(this, 1302, -1));
		rewardedVideoEventCodes.put(EventName.AUCTION_FAILED, new EventCodes(this, 1301, -1));
		rewardedVideoEventCodes.put(EventName.AUCTION_REQUEST_WATERFALL, new EventCodes(this, 1310, -1));
		rewardedVideoEventCodes.put(EventName.AUCTION_RESULT_WATERFALL, new EventCodes(this, 1311, -1));
		rewardedVideoEventCodes.put(EventName.INIT_SUCCESS, new EventCodes(this, -1, -1));
		rewardedVideoEventCodes.put(EventName.INIT_FAILED, new EventCodes(this, -1, -1));
		rewardedVideoEventCodes.put(EventName.AD_VISIBLE, new EventCodes(this, -1, 1206));
		rewardedVideoEventCodes.put(EventName.AD_OPENED, new EventCodes(this, -1, 1005));
		rewardedVideoEventCodes.put(EventName.AD_CLOSED, new EventCodes(this, -1, 1203));
		rewardedVideoEventCodes.put(EventName.AD_STARTED, new EventCodes(this, -1, 1204));
		rewardedVideoEventCodes.put(EventName.AD_ENDED, new EventCodes(this, -1, 1205));
		rewardedVideoEventCodes.put(EventName.AD_CLICKED, new EventCodes(this, -1, 1006));
		rewardedVideoEventCodes.put(EventName.AD_REWARDED, new EventCodes(this, -1, 1010));
		rewardedVideoEventCodes.put(EventName.AD_AVAILABILITY_CHANGED_TRUE, new EventCodes(this, 1111, 1207));
		rewardedVideoEventCodes.put(EventName.AD_AVAILABILITY_CHANGED_FALSE, new EventCodes(this, 1112, 1208));
		rewardedVideoEventCodes.put(EventName.LOAD_AD, new EventCodes(this, 1000, 1001));
		rewardedVideoEventCodes.put(EventName.LOAD_AD_SUCCESS, new EventCodes(this, 1003, 1002));
		rewardedVideoEventCodes.put(EventName.LOAD_AD_FAILED, new EventCodes(this, 1220, 1200));
		rewardedVideoEventCodes.put(EventName.LOAD_AD_FAILED_WITH_REASON, new EventCodes(this, -1, 1212));
		rewardedVideoEventCodes.put(EventName.LOAD_AD_NO_FILL, new EventCodes(this, -1, 1213));
		rewardedVideoEventCodes.put(EventName.SHOW_AD, new EventCodes(this, 1100, 1201));
		rewardedVideoEventCodes.put(EventName.SHOW_AD_CHANCE, new EventCodes(this, -1, 1209));
		rewardedVideoEventCodes.put(EventName.SHOW_AD_FAILED, new EventCodes(this, 1113, 1202));
		rewardedVideoEventCodes.put(EventName.AD_UNIT_CAPPED, new EventCodes(this, 1303, -1));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodes(this, 81010, 81010));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodes(this, 81011, 81011));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(this, 81040, 81040));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(this, 81041, 81041));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(this, 81050, 81050));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(this, 81051, 81051));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(this, 81060, 81060));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(this, 81061, 81061));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(this, 81070, 81070));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(this, 81071, 81071));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(this, 81073, 81073));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_LOAD_FAILED, new EventCodes(this, 81001, 81001));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(this, 81072, 81072));
		// The adapter bridge and adapter repository errors reuse 88000 and 88001, the same ids as
		// in the interstitial table.
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodes(this, 88000, 88000));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(this, 88001, 88001));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodes(this, 81318, 81318));
		rewardedVideoEventCodes.put(EventName.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(this, 81317, -1));

		// These are created only after the sink and both tables are set, so each reporter is given
		// a manager that can already resolve ids.
		initEvents = new InitEvents(this);
		loadEvents = new LoadEvents(this);
		auctionEvents = new AuctionEvents(this);
		adEvents = new AdEvents(this);
		otherEvents = new OtherEvents(this);
	}

	/**
	 * Only the reporters and commonParams are cleared. adUnit, the tables and eventsManager stay,
	 * so report still logs afterwards, just without common params.
	 */
	public final void release()
	{
		commonParams = null;
		auctionEvents = null;
		initEvents = null;
		loadEvents = null;
		adEvents = null;
		otherEvents = null;
	}

	/**
	 * Resolves eventName to an id for this unit and type, merges the common params into
	 * additionalProperties and logs the result with dynamiFlowStartTime. When no id applies, it
	 * returns without logging. The caller's map is changed in place.
	 */
	public final void report(EventName eventName, HashMap<String, Object> additionalProperties, long dynamiFlowStartTime)
	{
		
		// Starting at -1 means an unknown name, another ad unit or an exception all fall through
		// to the early return below.
		int eventId = -1;
		try
		{
			// interstitial and rewarded video each have their own event ids; other ad units are not reported
			if ((IronSource.AD_UNIT.INTERSTITIAL.equals(this.adUnit) && this.interstitialEventCodes.containsKey(eventName)) || (IronSource.AD_UNIT.REWARDED_VIDEO.equals(this.adUnit)
					&& rewardedVideoEventCodes.containsKey(eventName)))
			{
				if (IronSource.AD_UNIT.INTERSTITIAL.equals(this.adUnit))
				{
					// The outer check has already confirmed the name is in this unit's table, so
					// get returns a non-null entry in either branch.
					eventId = ((EventCodes) interstitialEventCodes.get(eventName)).getEventId(eventType);
				}
				else
				{
					eventId = ((EventCodes) rewardedVideoEventCodes.get(eventName)).getEventId(eventType);
				}
			}
		}
		catch (Exception e)
		{
			// The exception is only printed. eventId stays -1, so the event is dropped.
			e.printStackTrace();
		}

		if (-1 == eventId)
		{
			return;
		}

		if (additionalProperties == null)
		{
			// A null map is replaced so that the common params can be merged in and a JSONObject
			// built from it.
			additionalProperties = new HashMap();
		}

		if (commonParams != null)
		{
			// Common params are merged last, so they replace any caller entry with the same key.
			// If the caller sent "duration" and getParams also returns "duration", the common
			// value is the one logged.
			additionalProperties.putAll(commonParams.getParams(eventName));
		}

		// The JSON comes from the merged map and is wrapped in EventData with the id and the flow
		// start time, then sent to the sink chosen in the constructor.
		EventData event = new EventData(eventId, dynamiFlowStartTime, new JSONObject(additionalProperties));
		eventsManager.log(event);

	}

}
