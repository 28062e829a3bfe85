// Stand-in for lifecycle's ServiceLifecycleDispatcher.DispatchRunnable.
package androidx.lifecycle;

public class q0_2 implements Runnable {
    public final u registry;
    public final Lifecycle.Event event;
    public boolean ran;

    public q0_2(u registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!ran) {
            registry.e(event);
            ran = true;
        }
    }
}
