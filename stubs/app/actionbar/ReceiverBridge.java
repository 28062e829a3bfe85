// Stands in for WorkManager's receiver of a BroadcastReceiverConstraintTracker (kind 1): hands each broadcast on.
package app.actionbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sdk.constraints.BroadcastReceiverConstraintTracker;

public final class ReceiverBridge extends BroadcastReceiver {
    public final BroadcastReceiverConstraintTracker tracker;

    public ReceiverBridge(BroadcastReceiverConstraintTracker tracker, int kind) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) tracker.onReceive(intent);
    }
}
