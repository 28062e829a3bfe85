// Stand-in for Room's TableInfo.ForeignKey under the name the merged CardStack uses.
package app.schema;

import androidx.room.util.TableInfo;

import java.util.List;

public final class ForeignKeySchema {
    public final TableInfo.ForeignKey foreignKey;

    public ForeignKeySchema(String referenceTable, String onDelete, String onUpdate, List<String> columns, List<String> referenceColumns) {
        foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columns, referenceColumns);
    }
}
