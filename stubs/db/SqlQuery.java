// Stand-in for Room's RoomSQLiteQuery (SQL with string arguments).
package db;

public final class SqlQuery {
    public final String sql;
    public final String[] args;

    private SqlQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /**
     * Does nothing here, while Room returns the query to its shared pool for reuse.
     */
    public void release() {
    }
}
