package app.webview;

import java.util.Map;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that forwards params and callback to the two-argument a on controller.a, which must
 * be set before it runs.
 */
public final class MapLoadTask implements Runnable {

    public final g_2 controller;
    public final Map params;
    public final e_2 callback;

    public MapLoadTask(g_2 controller, Map params, e_2 callback) {
        this.controller = controller;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        controller.a.a(params, callback);
    }
}
