// Stand-in for lifecycle's LegacySavedStateHandleController.
package androidx.lifecycle;

public final class k_2 {
    public static final java.util.Set<r0_2> attached = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * Only records the model and ignores registry and lifecycle, unlike lifecycle's, which
     * attaches the model's saved-state handle to both.
     */
    public static void a(r0_2 model, Object registry, o_2 lifecycle) {
        attached.add(model);
    }
}
