package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that calls onGetOWCreditsFailed on the listener, using the controller's b value as the
 * source.
 */
public final class CreditsFailedTask implements Runnable {

    public final p_2 controller_f;
    public final e_2 listener_f0;

    public CreditsFailedTask(p_2 controller, e_2 listener) {
        this.controller_f = controller;
        this.listener_f0 = listener;
    }

    @Override
    public final void run() {
        final p_2    ctrl     = controller_f;
        final String source   = ctrl.b;
        final e_2    listener = listener_f0;
        listener.onGetOWCreditsFailed(source);
    }
}
