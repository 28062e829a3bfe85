/*
 * Turns broadcasts into a tracked constraint: subclasses supply the intent filter and an onReceive
 * for intents, while start and stop register and unregister one receiver object on the application
 * context. ConstraintTracker calls these when the first listener arrives and the last one leaves,
 * so each registration is paired with one unregistration.
 */
package app.sdk.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;

import app.actionbar.ReceiverBridge;
import taskexecutor.WorkTaskExecutor;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {
    public static final String TAG2 = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    public final ReceiverBridge receiver = new ReceiverBridge(this, 1);

    public BroadcastReceiverConstraintTracker(Context context, WorkTaskExecutor taskRunner) {
        super(context, taskRunner);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override // app.sdk.constraints.ConstraintTracker
    public final void startTracking() {
        Logger.get().debug(TAG2, String.format("%s: registering receiver", getClass().getSimpleName()), new Throwable[0]);
        this.appContext.registerReceiver(this.receiver, createIntentFilter());
    }

    @Override // app.sdk.constraints.ConstraintTracker
    public final void stopTracking() {
        Logger.get().debug(TAG2, String.format("%s: unregistering receiver", getClass().getSimpleName()), new Throwable[0]);
        // Unregisters the same receiver instance that startTracking registered.
        this.appContext.unregisterReceiver(this.receiver);
    }
}
