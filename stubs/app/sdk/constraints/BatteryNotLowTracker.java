// Stand-in for WorkManager's BatteryNotLowTracker.
package app.sdk.constraints;

import android.content.Context;
import taskexecutor.WorkTaskExecutor;

/**
 * Only keeps its context and executor; WorkManager's tracker also follows the battery low and okay
 * broadcasts.
 */
public final class BatteryNotLowTracker {
    public final Context context;
    public final WorkTaskExecutor executor;

    public BatteryNotLowTracker(Context context, WorkTaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
