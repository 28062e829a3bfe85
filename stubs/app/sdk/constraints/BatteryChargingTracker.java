// Stand-in for WorkManager's BatteryChargingTracker.
package app.sdk.constraints;

import android.content.Context;
import taskexecutor.WorkTaskExecutor;

/**
 * Only keeps its context and executor; WorkManager's tracker also follows the charging broadcasts.
 */
public final class BatteryChargingTracker {
    public final Context context;
    public final WorkTaskExecutor executor;

    public BatteryChargingTracker(Context context, WorkTaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
