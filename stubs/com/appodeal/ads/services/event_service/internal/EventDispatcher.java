// Stands in for Appodeal's EventDispatcher: sends the stored events to url, one batch at a time.
package com.appodeal.ads.services.event_service.internal;

import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import logging.AppLogger;

public final class EventDispatcher {
    private static final String BATCH_SIZE = "50";

    public final SQLiteEventStore eventStore;
    public final String url;
    public final AtomicBoolean isSending = new AtomicBoolean();
    public final EventWorker worker = new EventWorker(this);

    public EventDispatcher(SQLiteEventStore eventStore, String url) {
        this.eventStore = eventStore;
        this.url = url;
    }

    /**
     * Sends the oldest stored events unless a batch is on its way; the batch's callback calls this
     * again once it has been answered.
     */
    public void sendPendingEvents() {
        if (!eventStore.isDatabaseOpen() || !isSending.compareAndSet(false, true)) {
            return;
        }
        ArrayList<QueuedEvent> events = new ArrayList<>();
        try (Cursor cursor = eventStore.database.query("events", eventStore.columns, null, null, null, null, "id", BATCH_SIZE)) {
            while (cursor.moveToNext()) {
                events.add(new QueuedEvent(new EventData(read(cursor.getBlob(1))), cursor.getLong(0)));
            }
        }
        if (events.isEmpty()) {
            isSending.set(false);
            return;
        }
        EventBatchRequest batch = new EventBatchRequest(new JSONObject(), url, events);
        batch.worker = worker;
        batch.request.request();
    }

    // The store writes each event's data as a serialized String.
    private static String read(byte[] blob) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob))) {
            return (String) in.readObject();
        } catch (Exception e) {
            AppLogger.logError(e);
            return null;
        }
    }
}
