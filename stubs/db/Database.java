// Stand-in for Room's RoomDatabase over a platform SQLiteDatabase.
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

public class Database {
    public final SQLiteDatabase db;
    public boolean allowMainThreadQueries;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    // No coroutine transactions here, so there is none to be inside of.
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }

    public Cursor query(SqlQuery query) {
        return db.rawQueryWithFactory((database, driver, table, program) -> {
            for (int i = 0; i < query.args.length; i++) {
                if (query.args[i] == null) program.bindNull(i + 1); else program.bindString(i + 1, query.args[i]);
            }
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
