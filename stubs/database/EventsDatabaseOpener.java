// Stands in for Appodeal's events database opener: opens the store's database, then writes what waited for it.
package database;

import android.content.Context;

import com.appodeal.ads.services.event_service.internal.EventsDatabaseHelper;
import com.appodeal.ads.services.event_service.internal.SQLiteEventStore;

public final class EventsDatabaseOpener implements Runnable {
    private final SQLiteEventStore store;
    private final Context context;
    private final String name;
    private final int version;

    public EventsDatabaseOpener(SQLiteEventStore store, Context context, String name, int version) {
        this.store = store;
        this.context = context;
        this.name = name;
        this.version = version;
    }

    @Override
    public void run() {
        store.databaseHelper = new EventsDatabaseHelper(context, name, version);
        store.database = store.databaseHelper.getWritableDatabase();
        store.flush();
    }
}
