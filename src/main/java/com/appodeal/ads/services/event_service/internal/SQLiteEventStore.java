/*
 * Keeps events in the "events" table of a SQLite database that is opened asynchronously: the
 * constructor only schedules the opener. Until the database field is set and open, insert stores
 * nothing and flush does nothing. Events can wait in the pending list, which flush writes out one
 * at a time and then empties.
 */
package com.appodeal.ads.services.event_service.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import database.EventsDatabaseOpener;
import logging.AppLogger;
import util.StreamUtils;

public final class SQLiteEventStore {

    private static final String TAG = "SQLiteEventStore";

    public final ArrayList<EventData> pending = new ArrayList<>();

    public final String[] columns = new String[]{"id", "data"};

    public SQLiteDatabase database;
    public EventsDatabaseHelper databaseHelper;

    public SQLiteEventStore(Context context) {
        BackgroundExecutor.execute(new EventsDatabaseOpener(this, context, "events", 13));
    }

    public void insert(EventData eventData) {
        long id = -1;
        if (isDatabaseOpen()) {
            byte[] data = null;

            ObjectOutputStream oos = null;
            ByteArrayOutputStream bos = null;
            try {
                //Serialization
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                // Java serialization of the event data; the bytes go into the "data" column, and
                // SQLite assigns the row id.
                oos.writeObject(eventData.data);

                data = bos.toByteArray();
            } catch (Throwable exception) {
                AppLogger.logError(exception);
            } finally {
                // Closing the object stream also closes the byte stream beneath it, so only one
                // needs closing.
                StreamUtils.closeQuietly(oos != null ? oos : bos);
            }

            ContentValues values = new ContentValues(1);
            values.put(columns[1], data);

            // insert returns the new row id or -1 on error; -1 is also what gets logged when the
            // database is closed.
            id = database.insert("events", null, values);
        }
        AppLogger.log(TAG, "insert", "id: " + id);
    }

    public void flush() {
        if (isDatabaseOpen() && pending.size() > 0) {
            synchronized (this) {
                for (EventData eventData : pending) {
                    insert(eventData);
                }
                pending.clear();
            }
        }
    }

    public boolean isDatabaseOpen() {
        return database != null && database.isOpen();
    }
}
