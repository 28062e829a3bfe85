package androidx.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Bridges the context-available callback to ComponentActivity.d for the bound activity. The
 * supplied context is ignored.
 */
public final class c_2 implements OnContextAvailableListener {

    public final ComponentActivity a;

    public c_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // ComponentActivity.d was the optimised name of ComponentActivity's own listener body: it restores the
        // activity result registry saved under "android:support:activity-result".
        Bundle state = this.a.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
        if (state != null) this.a.getActivityResultRegistry().onRestoreInstanceState(state);
    }
}
