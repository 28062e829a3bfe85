// Stand-in for Room's TableInfo: the expected schema of a table, or the one read from a database.
package app.schema;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.database.SqliteDatabaseWrapper;

public final class TableSchema {
    public final TableInfo info;

    public TableSchema(String name, Map<String, ColumnSchema> columns, Set<ForeignKeySchema> foreignKeys, Set<IndexSchema> indices) {
        Map<String, TableInfo.Column> c = new HashMap<>();
        for (Map.Entry<String, ColumnSchema> e : columns.entrySet()) c.put(e.getKey(), e.getValue().column);
        Set<TableInfo.ForeignKey> f = new HashSet<>();
        for (ForeignKeySchema k : foreignKeys) f.add(k.foreignKey);
        Set<TableInfo.Index> i = new HashSet<>();
        for (IndexSchema k : indices) i.add(k.index);
        info = new TableInfo(name, c, f, i);
    }

    private TableSchema(TableInfo info) {
        this.info = info;
    }

    public static TableSchema readFrom(SqliteDatabaseWrapper db, String name) {
        return new TableSchema(TableInfo.read(db.database, name));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableSchema && info.equals(((TableSchema) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
