// Stand-in for WorkManager's StorageNotLowTracker.
package app.sdk.constraints;

import android.content.Context;
import taskexecutor.WorkTaskExecutor;

/**
 * Only keeps its context and executor; WorkManager's tracker also follows the storage low and okay
 * broadcasts.
 */
public final class StorageNotLowTracker {
    public final Context context;
    public final WorkTaskExecutor executor;

    public StorageNotLowTracker(Context context, WorkTaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
