// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks: follows the activity that b_2 kind 4 recreates.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    /** The token of the activity being recreated, set by app.task.DispatchTask kind 1. */
    public Object currentlyRecreatingToken;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;
    private final int recreatingHashCode;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
        recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a == activity) started = true;
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Once destroyed, a pause of the recreated token before any start gets its stop queued.
        if (destroyed && !stopQueued && !started
                && RecreateReflection.queueOnStopIfNecessary(currentlyRecreatingToken, recreatingHashCode, a)) {
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            activity = null;
            destroyed = true;
        }
    }
}
