package app.webview;

import java.util.Map;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that forwards name, value, params and callback unchanged to the four-argument a on
 * controller.a.
 */
public final class LoadTask implements Runnable {

    public final g_2 controller;
    public final String name;
    public final String value;
    public final Map params;
    public final e_2 callback;

    public LoadTask(g_2 controller, String name, String value, Map params,
                    e_2 callback) {
        this.controller = controller;
        this.name = name;
        this.value = value;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // controller.a is read at run time, so it must be set by then or this throws
        // NullPointerException.
        controller.a.a(name, value, params, callback);
    }
}
