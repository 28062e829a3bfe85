// Stand-in for Room's TableInfo.Column, built in the argument order the merged CardStack uses.
package app.schema;

import androidx.room.util.TableInfo;

public final class ColumnSchema {
    public final TableInfo.Column column;

    public ColumnSchema(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
