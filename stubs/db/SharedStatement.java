// Stand-in for Room's SharedSQLiteStatement (one compiled statement reused).
package db;

import android.database.sqlite.SQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private final Database database;
    private SQLiteStatement statement;

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SQLiteStatement acquire() {
        database.assertNotMainThread();
        if (!lock.compareAndSet(false, true)) return database.compileStatement(createQuery());
        if (statement == null) statement = database.compileStatement(createQuery());
        return statement;
    }

    public void release(SQLiteStatement released) {
        if (released == statement) lock.set(false);
    }
}
