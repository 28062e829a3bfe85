// Stands in for Pangle's named pool task: runs the Runnable it wraps.
package c2;

public class a_2 implements Runnable {
    public final Runnable a;

    public a_2(Runnable task) {
        this.a = task;
    }

    @Override
    public void run() {
        a.run();
    }
}
