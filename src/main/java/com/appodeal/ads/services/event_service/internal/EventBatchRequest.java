/*
 * Turns queued events into one POST request. Each event's id is recorded in order, and its stored
 * text is parsed into a JSON object that joins an array put under "events" in the given common
 * fields; that same object becomes the request body. The attached callback reads the ids and the
 * worker back from this batch, so worker must be set before the response arrives for anything to
 * happen.
 */
package com.appodeal.ads.services.event_service.internal;

import com.appodeal.ads.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.AppLogger;

public final class EventBatchRequest {

    /**
     * Ids of every event handed in, in input order; the success callback deletes exactly these
     * rows.
     */
    public final ArrayList<Long> eventIds = new ArrayList<>();
    public final EventRequest request;
    public EventWorker worker;

    public EventBatchRequest(JSONObject commonFields, String url,
                             List<QueuedEvent> pendingEvents) {
        // An event whose data fails to parse is skipped alone: the others are still put under
        // "events". Its id stays in the batch, as it can never be sent.
        try {
            JSONArray eventsArray = new JSONArray();
            for (QueuedEvent pendingEvent : pendingEvents) {
                eventIds.add(pendingEvent.id);
                try {
                    EventData eventData = pendingEvent.event;
                    JSONObject json = new JSONObject(eventData.data);
                    eventsArray.put(json);
                } catch (Throwable throwable) {
                    AppLogger.logError(throwable);
                }
            }
            commonFields.put("events", eventsArray);
        } catch (Throwable throwable) {
            AppLogger.logError(throwable);
        }

        request = new EventRequest(url, commonFields);
        request.setEmptyResponseAllowed(true);
        request.setDataBinder(new EventsDataBinder());

        final NetworkRequest.Callback<Void, RequestError> callback = new EventRequestCallback(this);
        request.setCallback(callback);
    }
}
