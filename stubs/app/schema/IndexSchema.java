// Stand-in for Room's TableInfo.Index under the name the merged CardStack uses.
package app.schema;

import androidx.room.util.TableInfo;

import java.util.List;

public final class IndexSchema {
    public final TableInfo.Index index;

    public IndexSchema(String name, List<String> columns, boolean unique) {
        index = new TableInfo.Index(name, unique, columns);
    }
}
