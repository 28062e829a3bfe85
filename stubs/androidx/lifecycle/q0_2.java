// Stand-in for lifecycle's ServiceLifecycleDispatcher.DispatchRunnable.
package androidx.lifecycle;

public class q0_2 implements Runnable {
    public final u registry;
    public final m_2 event;
    public boolean ran;

    public q0_2(u registry, m_2 event) {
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
