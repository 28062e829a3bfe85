// Stands in for WorkManager's ConstraintTrackingWorker with the fields R8 left open to androidx.activity.d_2 kind 9 (the real one keeps them private): a params, b lock, c constraints unmet, d result, e delegate, f tag.
package app.sdk.constraints;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class ConstraintTrackingWorker extends ListenableWorker implements WorkConstraintsCallback {
    public static final String f = androidx.work.p_2.s("ConstraintTrkngWrkr");
    public final WorkerParameters a;
    public final Object b = new Object();
    public volatile boolean c;
    public final SettableFuture<ListenableWorker.Result> d = SettableFuture.create();
    public ListenableWorker e;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.a = params;
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        getBackgroundExecutor().execute(new androidx.activity.d_2(this, 9));
        return d;
    }

    @Override
    public void onAllConstraintsMet(List<String> workSpecIds) {
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        synchronized (b) {
            c = true;
        }
    }
}
