/*
 * Finishes one event batch. On success it deletes the batch's rows from the "events" table by id,
 * clears the dispatcher's sending flag and asks the dispatcher to send what is still pending. On
 * failure it only clears the flag and leaves the rows stored. Neither path does anything, not even
 * reset the flag, while the batch has no worker.
 */
package com.appodeal.ads.services.event_service.internal;

import android.database.sqlite.SQLiteDatabase;

import com.appodeal.ads.NetworkRequest;

import java.util.ArrayList;

import logging.AppLogger;

/**
 * Server response callback for event batch
 */
public final class EventRequestCallback implements NetworkRequest.Callback<Void, RequestError> {

    public final EventBatchRequest batch;

    public EventRequestCallback(EventBatchRequest batch) {
        this.batch = batch;
    }

    @Override
    public void onSuccess(Void object, boolean isCache) {
        EventBatchRequest batch = this.batch;
        EventWorker worker = batch.worker;
        if (worker != null) {
            ArrayList<Long> eventIds = batch.eventIds;
            AppLogger.log("EventWorker", "request", "onSuccess");
            EventDispatcher dispatcher = worker.dispatcher;
            SQLiteEventStore store = dispatcher.eventStore;
            if (eventIds != null && !eventIds.isEmpty()) {
                int count = -1;
                // With the database closed no rows are removed and the logged count stays -1.
                if (store.isDatabaseOpen()) {
                    SQLiteDatabase database = store.database;
                    StringBuilder where = new StringBuilder("id in (");
                    StringBuilder ids = new StringBuilder();
                    // Ids [4, 7] give "id in (4,7)"; [4, null] first gives "4," and the trim below
                    // turns it into "id in (4)".
                    for (int i = 0; i < eventIds.size(); i++) {
                        if (eventIds.get(i) != null) {
                            ids.append(eventIds.get(i));
                            if (i < eventIds.size() - 1) {
                                ids.append(",");
                            }
                        }
                    }
                    // drop a trailing separator left when the last ids were null
                    String idList = ids.toString().endsWith(",")
                            ? ids.substring(0, ids.length() - 1) : ids.toString();
                    count = database.delete("events", where.append(idList).append(")").toString(), null);
                }
                AppLogger.log("SQLiteEventStore", "remove", "counts: " + count);
            }
            // The reset comes before sendPendingEvents, so that call runs with the flag already
            // false.
            dispatcher.isSending.compareAndSet(true, false);
            dispatcher.sendPendingEvents();
        }
    }

    @Override
    public void onFail(RequestError error) {
        EventWorker worker = batch.worker;
        if (worker != null) {
            AppLogger.log("EventWorker", "request", (error == null ? RequestError.UNKNOWN : error).toString());
            worker.dispatcher.isSending.compareAndSet(true, false);
        }
    }

}
