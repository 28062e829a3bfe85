// Stand-in for a merged runnable under an optimised name.
package androidx.emoji2.text;

public final class p_2 implements Runnable {
    public final int kind;

    public p_2(int kind, int unused) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
