package app.actionbar;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * Executor that either starts a new thread for each unit of execution
 * or hands it to the shared task runner, depending on mode.
 */
public final class ThreadExecutor implements Executor {

    public final int mode;

    public ThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable r) {
        // Mode 0 starts a fresh thread per runnable with no limit. Any other mode posts to the
        // shared task executor's main thread.
        switch (mode) {
            case 0: {
                new Thread(r).start();
                return;
            }
            default: {
                ArchTaskExecutor.getInstance().postToMainThread(r);
            }
        }
    }

}
