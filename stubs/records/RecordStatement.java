// Stand-in for WorkManager's DAO delete statements (0 one WorkProgress, 1 all WorkProgress, 2 one SystemIdInfo).
package records;

import db.Database;
import db.SharedStatement;

public final class RecordStatement extends SharedStatement {
    public final Object owner;
    public final int kind;

    public RecordStatement(Object owner, Database database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 1:
                return "DELETE FROM WorkProgress";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
