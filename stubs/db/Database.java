// Stand-in for Room's RoomDatabase over a platform SQLiteDatabase.
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

import app.task.MultiHandler;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Database {
    public final SQLiteDatabase db;
    public boolean allowMainThreadQueries;
    // As Room's InvalidationTracker (z0.f_2) reads the database: h the close lock, c the open helper
    // (C() the writable database), f write-ahead logging on, g(query) a MultiHandler kind-5 query.
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public final OpenHelper c;
    public boolean f;

    public interface OpenHelper {
        e1.b_2 C();
    }

    public Database(SQLiteDatabase db) {
        this.db = db;
        this.c = () -> new e1.b_2(db);
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    // No coroutine transactions here, so there is none to be inside of.
    public void assertNotSuspendingTransaction() {
    }

    /**
     * Room also asserts it is off the main thread and syncs invalidation triggers first; this stub
     * does neither.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /**
     * Room refreshes invalidation versions after the outermost transaction ends; not here.
     */
    public void endTransaction() {
        db.endTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }

    /**
     * Room checks for the main thread before compiling or querying; this stub doesn't.
     */
    public Cursor query(SqlQuery query) {
        return db.rawQueryWithFactory((database, driver, table, program) -> {
            for (int i = 0; i < query.args.length; i++) {
                if (query.args[i] == null) program.bindNull(i + 1); else program.bindString(i + 1, query.args[i]);
            }
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    public Cursor g(MultiHandler query) {
        return db.rawQueryWithFactory((database, driver, table, program) -> {
            query.bindTo(new sqlprogram.ArgumentBinder() {
                public void bindNull(int i) { program.bindNull(i); }
                public void bindLong(int i, long v) { program.bindLong(i, v); }
                public void bindDouble(int i, double v) { program.bindDouble(i, v); }
                public void bindString(int i, String v) { program.bindString(i, v); }
                public void bindBlob(int i, byte[] v) { program.bindBlob(i, v); }
            });
            return new SQLiteCursor(driver, table, program);
        }, (String) query.primary, null, null);
    }
}
