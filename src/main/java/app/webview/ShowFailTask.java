package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.e_2;

public final class ShowFailTask implements Runnable {

    public final p_2 controller_f;
    public final e_2 listener_f0;

    public ShowFailTask(p_2 controller, e_2 listener) {
        this.controller_f = controller;
        this.listener_f0 = listener;
    }

    @Override
    public final void run() {
        final p_2    ctrl     = controller_f;
        final String source   = ctrl.b;
        final e_2    listener = listener_f0;
        // Both callbacks fire in this order with ctrl.b: the show failure first, then the init
        // failure.
        listener.onOWShowFail(source);
        listener.onOfferwallInitFail(ctrl.b);
    }
}
