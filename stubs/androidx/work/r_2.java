// Stands in for WorkManager's OneTimeWorkRequest.Builder, whose WorkRequest.Builder is the fragment z_2.
package androidx.work;

public final class r_2 extends z_2 {
    public r_2(Class workerClass) {
        super(workerClass);
    }
}
