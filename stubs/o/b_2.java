// Stands in for the optimised merged runnable o.b_2; kind 9 is ConstraintTrackingWorker's listener on its delegate's result.
package o;

import androidx.work.ListenableWorker;

import app.sdk.constraints.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int kind, Object target, Object extra) {
        this.a = kind;
        this.b = target;
        this.c = extra;
    }

    @Override
    public void run() {
        // The kind in a is ignored, so every instance runs this constraint-tracking branch,
        // whatever kind it was given.
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) b;
        synchronized (worker.b) {
            if (worker.c) {
                worker.d.set(new ListenableWorker.Result.Retry());
            } else {
                worker.d.setFuture((ListenableFuture<ListenableWorker.Result>) c);
            }
        }
    }
}
