// Stand-in for WorkManager's SerialExecutor over an ExecutorService.
package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialRunner implements Executor {
    private final ExecutorService delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Runnable active;

    public SerialRunner(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable command) {
        queue.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        if (active == null) scheduleNext();
    }

    private synchronized void scheduleNext() {
        active = queue.poll();
        if (active != null) delegate.execute(active);
    }
}
