/*
 * Shares one tracked value among listeners under a single lock. The first addListener reads the
 * initial state and starts tracking, and removing the last listener stops it. setState stores a
 * changed value and hands a snapshot of the listeners to a DispatchTask on the executor's tertiary
 * field.
 */
package app.sdk.constraints;

import android.content.Context;

import androidx.work.Logger;

import app.actionbar.MultiTypeHolder;
import taskexecutor.WorkTaskExecutor;
import androidx.work.impl.constraints.ConstraintListener;
import app.task.DispatchTask;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    public Object currentValue;
    public final WorkTaskExecutor taskExecutor;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();

    public ConstraintTracker(Context context, WorkTaskExecutor taskRunner) {
        // The application context outlives any activity or service passed in, so the tracker holds
        // no shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskRunner;
    }

    /**
     * The first listener starts tracking from the initial state; each new listener is told the current value.
     */
    public final void addListener(ConstraintListener listener) {
        synchronized (this.lock) {
            // A listener already present makes add return false, so it is neither notified again
            // nor counted twice.
            if (this.listeners.add(listener)) {
                if (this.listeners.size() == 1) {
                    this.currentValue = getInitialState();
                    startTracking();
                }
                listener.onConstraintChanged(this.currentValue);
            }
        }
    }

    public final void removeListener(ConstraintListener listener) {
        synchronized (this.lock) {
            // Removing a listener that was never added returns false and leaves tracking running.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newValue) {
        synchronized (this.lock) {
            Object oldValue = this.currentValue;
            // A change means the new value is neither identical nor equal to the old one. Null to
            // null is no change, while a value to null, or null to a value, is.
            if (oldValue != newValue && (oldValue == null || !oldValue.equals(newValue))) {
                this.currentValue = newValue;
                // The copy lets dispatch run on the executor without seeing listeners added or
                // removed later.
                ArrayList snapshot = new ArrayList(this.listeners);
                ((Executor) ((MultiTypeHolder) this.taskExecutor).tertiary).execute(new DispatchTask(7, this, snapshot));
            }
        }
    }

    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
