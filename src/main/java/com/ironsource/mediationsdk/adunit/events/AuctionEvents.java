/*
 * Builds property maps for auction-stage events and passes each one, with its EventName, to the
 * inherited reportEvent. The events are request, waterfall request and result, success, failure
 * and ad-unit capping.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

public final class AuctionEvents extends v3.BaseEvents 
{
	public AuctionEvents(EventManager eventManager)
	{
		super(eventManager);
	}

	public final void auctionRequest()
	{
		// An auction request carries no properties, so null is passed instead of a map.
		reportEvent(EventName.AUCTION_REQUEST, null);
	}

	public final void auctionRequestWaterfall(String ext1)
	{
		HashMap<String, Object> eventProperties = androidx.appcompat.widget.SingleEntryMaps.create("ext1", ext1);
		reportEvent(EventName.AUCTION_REQUEST_WATERFALL, eventProperties);
	}

	public final void auctionResultWaterfall(String ext1)
	{
		HashMap<String, Object> eventProperties = androidx.appcompat.widget.SingleEntryMaps.create("ext1", ext1);
		reportEvent(EventName.AUCTION_RESULT_WATERFALL, eventProperties);
	}

	public final void adUnitCapped(String ext3)
	{
		// The ext3 argument is sent under the key "auctionId", not "ext3".
		HashMap<String, Object> eventProperties = androidx.appcompat.widget.SingleEntryMaps.create("auctionId", ext3);
		reportEvent(EventName.AD_UNIT_CAPPED, eventProperties);
	}

	public final void auctionSuccess(long duration)
	{
		HashMap<String, Object> eventProperties = new HashMap();
		eventProperties.put("duration", duration);
		reportEvent(EventName.AUCTION_SUCCESS, eventProperties);
	}

	public final void auctionFailed(long duration, int errorCode, String reason)
	{
		HashMap<String, Object> eventProperties = new HashMap();
		eventProperties.put("duration", duration);
		eventProperties.put("errorCode", errorCode);
		// A null or empty reason is left out, and then only duration and errorCode are sent.
		if (!TextUtils.isEmpty(reason))
		{
			eventProperties.put("reason", reason);
		}
		reportEvent(EventName.AUCTION_FAILED, eventProperties);
	}

}
