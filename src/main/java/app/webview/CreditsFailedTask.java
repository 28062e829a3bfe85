/*
 * Runnable that reports an offerwall credits failure to the listener, passing the controller's b
 * as read when run executes, not when the task is built.
 */
package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.e_2;

public final class CreditsFailedTask implements Runnable {

    public final p_2 controller;
    public final e_2 listener;

    public CreditsFailedTask(p_2 controller, e_2 listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final p_2 ctrl = controller;
        final String source   = ctrl.b;
        listener.onGetOWCreditsFailed(source);
    }
}
