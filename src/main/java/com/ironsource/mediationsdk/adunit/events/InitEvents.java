/*
 * Reports the start and end of initialization through the inherited reportEvent, and the end event
 * carries its length under "duration".
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

public final class InitEvents extends v3.BaseEvents 
{

	public InitEvents(EventManager eventManager)
	{
		super(eventManager);
	}

	public final void initStarted()
	{
		reportEvent(EventName.INIT_STARTED, null);
	}

	public final void initEnded(long duration)
	{
		HashMap<String, Object> eventProperties = new HashMap();
		eventProperties.put("duration", duration);
		reportEvent(EventName.INIT_ENDED, eventProperties);
	}
}
