// Stand-in for WorkManager's DAO insertion adapters (2 SystemIdInfo, 4 WorkProgress).
package records;

import android.database.sqlite.SQLiteStatement;
import db.Database;
import db.InsertAdapter;

public final class RecordInsertAdapter extends InsertAdapter {
    public final Object owner;
    public final int kind;

    public RecordInsertAdapter(Object owner, Database database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 2 ? "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"
                : "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        String id = kind == 2 ? ((SystemIdRecord) entity).workSpecId : ((StoredRecord) entity).workSpecId;
        if (id == null) statement.bindNull(1); else statement.bindString(1, id);
        if (kind == 2) {
            statement.bindLong(2, ((SystemIdRecord) entity).systemId);
        } else if (((StoredRecord) entity).progress == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, ((StoredRecord) entity).progress);
        }
    }
}
