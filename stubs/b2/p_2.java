// Stands in for the Pangle video proxy's per-connection task: hands the accepted socket to the proxy's tasks.
package b2;

public class p_2 implements Runnable {
    public final p1.h_2 a;

    public p_2(p1.h_2 builder) {
        this.a = builder;
    }

    @Override
    public void run() {
        ((d2.b_2) a.c).a(a.d, a.e);
    }
}
