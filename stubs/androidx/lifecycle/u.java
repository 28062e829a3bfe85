// Stand-in for lifecycle's LifecycleRegistry (records the events it gets).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class u extends o_2 {
    public final s_2 owner;
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public u(s_2 owner) {
        this.owner = owner;
    }

    /**
     * Only records the event; no state change or observer call follows, unlike LifecycleRegistry.
     */
    public void e(Lifecycle.Event event) {
        events.add(event);
    }
}
