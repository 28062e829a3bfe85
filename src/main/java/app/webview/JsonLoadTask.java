package app.webview;

import org.json.JSONObject;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.a.d_2;

/**
 * Runnable that forwards the JSON params and d_2 callback to the two-argument a on controller.a,
 * which must be set first.
 */
public final class JsonLoadTask implements Runnable {

    public final g_2 controller;
    public final JSONObject params;
    public final d_2 callback;

    public JsonLoadTask(g_2 controller, JSONObject params, d_2 callback) {
        this.controller = controller;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        controller.a.a(params, callback);
    }
}
