// Stands in for Pangle's prioritised pool task: d runs with name b and priority c on behalf of owner a.
package c2;

public class d_2 implements Runnable {
    public final Object a;
    public final String b;
    public final int c;
    public final Runnable d;
    public final int e;

    public d_2(Object owner, String name, int priority, Runnable task, int kind) {
        this.a = owner;
        this.b = name;
        this.c = priority;
        this.d = task;
        this.e = kind;
    }

    @Override
    public void run() {
        d.run();
    }
}
