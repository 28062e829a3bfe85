package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that forwards name, value and callback to the three-argument a on controller_f.a, which
 * must be set before it runs.
 */
public final class ControllerLoadTask implements Runnable {

    public final g_2    controller_f;
    public final String name_f0;
    public final String value_f1;
    public final e_2    callback_f2;

    public ControllerLoadTask(g_2 controller, String name, String value,
                              e_2 callback) {
        this.controller_f = controller;
        this.name_f0 = name;
        this.value_f1 = value;
        this.callback_f2 = callback;
    }

    @Override
    public final void run() {
        controller_f.a.a(name_f0, value_f1, callback_f2);
    }
}
