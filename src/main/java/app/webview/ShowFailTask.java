/*
 * Runnable that reports an offerwall show failure and then an init failure to the same listener,
 * each with the controller's b.
 */
package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.e_2;

public final class ShowFailTask implements Runnable {

    public final p_2 controller;
    public final e_2 listener;

    public ShowFailTask(p_2 controller, e_2 listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final p_2 ctrl = controller;
        final String source   = ctrl.b;
        listener.onOWShowFail(source);
        // b is read a second time here instead of reusing source.
        listener.onOfferwallInitFail(ctrl.b);
    }
}
