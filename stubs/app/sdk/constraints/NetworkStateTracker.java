// Stand-in for WorkManager's NetworkStateTracker.
package app.sdk.constraints;

import android.content.Context;
import taskexecutor.WorkTaskExecutor;

/**
 * Only keeps its context and executor; WorkManager's tracker also follows the network's
 * connectivity.
 */
public final class NetworkStateTracker {
    public final Context context;
    public final WorkTaskExecutor executor;

    public NetworkStateTracker(Context context, WorkTaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
