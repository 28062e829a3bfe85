// Stand-in for lifecycle's LiveData under its optimised name (lock a, pending value f, NOT_SET k, post runnable j, setValue e).
package androidx.lifecycle;

public class y_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value = k;
    public final Runnable j = () -> {
        Object pending;
        synchronized (a) {
            pending = f;
            f = k;
        }
        e(pending);
    };

    /**
     * Only stores the value: unlike LiveData.setValue, no version bump and no observer dispatch.
     */
    public void e(Object newValue) {
        value = newValue;
    }
}
