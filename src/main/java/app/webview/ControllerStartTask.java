/*
 * Runnable that, when run, calls d() on the owner's field a and holds no other state.
 */
package app.webview;

import com.ironsource.sdk.controller.g_2;

public final class ControllerStartTask implements Runnable {
    public final g_2 owner;

    public ControllerStartTask(g_2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.a.d();
    }
}
