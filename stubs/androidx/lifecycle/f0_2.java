// Stand-in for lifecycle's ProcessLifecycleOwner (its counters are package-private): a started, b resumed, c pause sent, d stop sent, f registry.
package androidx.lifecycle;

public class f0_2 implements s_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final u f = new u(this);
}
