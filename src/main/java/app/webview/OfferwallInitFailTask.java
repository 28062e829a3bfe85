/*
 * Runnable that tells the listener offerwall init failed, passing the controller's b as read at
 * run time; ShowFailTask makes this same call after a show failure.
 */
package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.e_2;

public final class OfferwallInitFailTask implements Runnable {

    public final p_2 controller;
    public final e_2 listener;

    public OfferwallInitFailTask(p_2 controller, e_2 listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final String owSource = controller.b;
        listener.onOfferwallInitFail(owSource);
    }
}
