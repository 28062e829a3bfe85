// Stand-in for WorkManager's SystemIdInfo entity.
package records;

public final class SystemIdRecord {
    public final String workSpecId;
    public final int systemId;

    public SystemIdRecord(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
