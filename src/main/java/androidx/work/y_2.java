/*
 * Work lifecycle states; a() is true only for SUCCEEDED, FAILED and CANCELLED.
 */
package androidx.work;

public enum y_2 {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    public final boolean a() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
