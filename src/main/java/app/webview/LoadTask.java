package app.webview;

import java.util.Map;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that forwards name, value, params and callback unchanged to the four-argument a on
 * controller_f.a.
 */
public final class LoadTask implements Runnable {

    public final g_2    controller_f;
    public final String name_f0;
    public final String value_f1;
    public final Map    params_f2;
    public final e_2    callback_f3;

    public LoadTask(g_2 controller, String name, String value, Map params,
                    e_2 callback) {
        this.controller_f = controller;
        this.name_f0 = name;
        this.value_f1 = value;
        this.params_f2 = params;
        this.callback_f3 = callback;
    }

    @Override
    public final void run() {
        // controller_f.a is read at run time, so it must be set by then or this throws
        // NullPointerException.
        controller_f.a.a(name_f0, value_f1, params_f2, callback_f3);
    }
}
