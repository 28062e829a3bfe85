package app.webview;

import java.util.Map;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that forwards params and callback to the two-argument a on controller_f.a, which must
 * be set before it runs.
 */
public final class MapLoadTask implements Runnable {

    public final g_2 controller_f;
    public final Map params_f1;
    public final e_2 callback_f0;

    public MapLoadTask(g_2 controller, Map params, e_2 callback) {
        this.controller_f = controller;
        this.params_f1 = params;
        this.callback_f0 = callback;
    }

    @Override
    public final void run() {
        controller_f.a.a(params_f1, callback_f0);
    }
}
