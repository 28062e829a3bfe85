// Stand-in for Pangle's proxy server task registry (running tasks by key).
package proxy;

import android.util.SparseArray;
import java.util.Set;

public class ProxyTaskRegistry {
    public final SparseArray<Set<ProxyTask>> activeTasks = new SparseArray<>();
}
