/*
 * Builds property maps for show-stage ad events and passes each one, with its EventName, to the
 * inherited reportEvent. The events are show, open, click, start, end, visibility, close, capping
 * and show chance. Most methods send only the placement. Show failures and closes can also add an
 * auction id under "ext1", and rewards go straight to EventManager.report with a flow start time.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdEvents extends v3.BaseEvents
{
	public AdEvents(EventManager eventManager)
	{
		super(eventManager);
	}

	public final void sessionCapped()
	{
		// A session cap has no placement, so null is passed instead of a property map.
		reportEvent(EventName.SESSION_CAPPED, null);
	}
	
	public final void showAdSuccess(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.SHOW_AD_SUCCESS, params);
	}

	public final void adOpened(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.AD_OPENED, params);
	}

	public final void adClicked(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.AD_CLICKED, params);
	}

	public final void adStarted(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.AD_STARTED, params);
	}

	public final void adEnded(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.AD_ENDED, params);
	}

	public final void adVisible(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.AD_VISIBLE, params);
	}

	public final void placementCapped(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.PLACEMENT_CAPPED, params);
	}

	public final void showAd(String placement)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		reportEvent(EventName.SHOW_AD, params);
	}

	public final void showAdFailed(String placement, int errorCode, String reason, String auctionId)
	{
		// The next lines put more keys into the map built from the placement, so that map must be
		// mutable.
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		params.put("errorCode", errorCode);
		params.put("reason", reason);
		// TextUtils.isEmpty is true for both null and "", so when there is no auction id the
		// "ext1" key is left out rather than sent empty.
		if (!TextUtils.isEmpty(auctionId))
		{
			params.put("ext1", auctionId);
		}
		reportEvent(EventName.SHOW_AD_FAILED, params);
	}

	public final void adClosed(String placement, String auctionId)
	{
		HashMap params = androidx.appcompat.widget.SingleEntryMaps.create("placement", placement);
		if (!TextUtils.isEmpty(auctionId))
		{
			params.put("ext1", auctionId);
		}
		reportEvent(EventName.AD_CLOSED, params);
	}

	/**
	 * Unlike the other methods, this skips reportEvent and calls EventManager.report directly, so
	 * the event carries dynamiFlowStartTime. transactionParams must not be null, because
	 * HashMap.putAll throws on null.
	 */
	public final void adRewarded(String placement, String rewardName, int rewardAmount, long dynamiFlowStartTime, String transId, long duration, Map<String, Object> transactionParams, String dynamicUserId)
	{
		HashMap<String, Object> params = new HashMap();
		params.put("placement", placement);
		params.put("rewardName", rewardName);
		params.put("rewardAmount", rewardAmount);
		params.put("transId", transId);
		// A duration of 0 counts as absent and is not sent.
		if (duration != 0)
		{
			params.put("duration", duration);
		}
		// These are added after the fixed keys, so a transaction entry named, say, "placement" or
		// "transId" replaces the value set above. A non-empty dynamicUserId is put later and wins
		// over any transaction entry with that key.
		params.putAll(transactionParams);
		if (!TextUtils.isEmpty(dynamicUserId))
		{
			params.put("dynamicUserId", dynamicUserId);
		}
		eventManager.report(EventName.AD_REWARDED, params, dynamiFlowStartTime);
	}

	public final void showAdChance(boolean status)
	{
		HashMap<String, Object> params = new HashMap();
		// The status is sent as the string "true" or "false", not as a Boolean.
		params.put("status", status ? "true" : "false");
		reportEvent(EventName.SHOW_AD_CHANCE, params);
	}

}
