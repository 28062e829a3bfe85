// Stand-in for the database handle the merged CardStack writes its work schema through (Room's SupportSQLiteDatabase).
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteDatabaseWrapper {
    public final SupportSQLiteDatabase database;

    public SqliteDatabaseWrapper(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }
}
