// Stand-in for a views task runnable.
package app.views;

public final class ViewTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ViewTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
