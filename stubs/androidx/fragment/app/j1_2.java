// Stand-in for lifecycle's ViewModelProvider.NewInstanceFactory key holder (under an optimised name).
package androidx.fragment.app;

public final class j1_2 {
    public static final Object b = new Object();
}
