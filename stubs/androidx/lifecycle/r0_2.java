// Stand-in for lifecycle's ViewModel under its optimised name (b = onCleared).
package androidx.lifecycle;

public class r0_2 {
    public boolean cleared;

    public void b() {
        cleared = true;
    }
}
