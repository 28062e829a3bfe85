// Stand-in for Room's EntityInsertionAdapter.
package db;

import android.database.sqlite.SQLiteStatement;

public abstract class InsertAdapter extends SharedStatement {
    public InsertAdapter(Database database) {
        super(database);
    }

    public abstract void bind(SQLiteStatement statement, Object entity);

    public final void insert(Object entity) {
        SQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
