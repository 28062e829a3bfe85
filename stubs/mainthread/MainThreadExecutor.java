// Stand-in for WorkManagerTaskExecutor's main-thread executor.
package mainthread;

import android.os.Handler;
import app.actionbar.MultiTypeHolder;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private final MultiTypeHolder owner;

    public MainThreadExecutor(MultiTypeHolder owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        ((Handler) owner.secondary).post(command);
    }
}
