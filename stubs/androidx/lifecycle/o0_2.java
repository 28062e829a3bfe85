// Stand-in for lifecycle's SavedStateViewModelFactory (lifecycle d, registry e_4).
package androidx.lifecycle;

public abstract class o0_2 implements t0_2 {
    public o_2 d;
    public Object e_4;
}
