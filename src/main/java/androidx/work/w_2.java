/*
 * Holds one shared instance each of the success and in-progress states.
 */
package androidx.work;

public interface w_2 {
    public static final v_2 a0 = new v_2();
    public static final u b0 = new u();
}
