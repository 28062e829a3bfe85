package app.webview;

import android.content.Context;

import com.ironsource.sdk.controller.x_2;

public final class ConnectivityStartTask implements Runnable {

    public final x_2     controller_f;
    public final Context context_f0;

    public ConnectivityStartTask(x_2 controller, Context context) {
        this.controller_f = controller;
        this.context_f0 = context;
    }

    @Override
    public final void run() {
        final x_2     ctrl    = controller_f;
        final Context context = context_f0;
        try {
            // When T is unset, nothing is started. Any Throwable is printed and swallowed, so run
            // never throws.
            if (ctrl.T != null) {
                ctrl.T.a.a(context);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
