// Stand-in for WorkManager's WorkProgress entity.
package records;

public final class StoredRecord {
    public final String workSpecId;
    public final byte[] progress;

    public StoredRecord(String workSpecId, byte[] progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
