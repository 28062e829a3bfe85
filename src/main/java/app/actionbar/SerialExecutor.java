/*
 * Runs submitted tasks one at a time on a delegate executor. Each command is queued inside a
 * kind-0 DispatchTask, which calls scheduleNext once the command finishes. Only then is the next
 * queued task handed to the delegate, and the lock guards active and queue.
 */
package app.actionbar;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Delegates to executor serial execution of runnables passed to execute method.
 */
public final class SerialExecutor implements Executor {

    public Runnable active;
    public final Object lock = new Object();
    public final ArrayDeque <Runnable> queue = new ArrayDeque <Runnable>();
    public final Executor delegate;

    public SerialExecutor(ThreadExecutor delegate) {
        this.delegate = delegate;
    }

    public final void scheduleNext() {
        synchronized (lock) {
            // active becomes null when the queue is empty, and the next execute call then restarts
            // the chain.
            active = queue.poll();
            if (active != null) {
                delegate.execute(active);
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (lock) {
            queue.add(new DispatchTask(0 /* <- mode */, this, command));
            if (active == null) {
                scheduleNext();
            }
        }
    }

}
