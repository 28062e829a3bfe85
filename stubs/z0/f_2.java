// Stands in for Room's InvalidationTracker: c database, d refresh pending, h observers, f the statement that clears the invalidated flags; a() sets up the modification log on first use.
package z0;

import android.database.sqlite.SQLiteStatement;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.concurrent.atomic.AtomicBoolean;

public class f_2 {
    public final db.Database c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public final SafeIterableMap<Object, e_2> h = new SafeIterableMap<>();
    public SQLiteStatement f;

    public f_2(db.Database database) {
        this.c = database;
    }

    public boolean a() {
        if (!c.db.isOpen()) {
            return false;
        }
        if (f == null) {
            c.db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            f = c.db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
        }
        return true;
    }
}
