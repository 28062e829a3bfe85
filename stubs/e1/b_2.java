// Stands in for the SQLite support library's FrameworkSQLiteDatabase: a the platform database; d, n and g begin, mark and end a transaction.
package e1;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public final SQLiteDatabase a;

    public b_2(SQLiteDatabase database) {
        this.a = database;
    }

    public void d() {
        a.beginTransaction();
    }

    public void n() {
        a.setTransactionSuccessful();
    }

    public void g() {
        a.endTransaction();
    }
}
