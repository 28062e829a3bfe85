package app.webview;

import org.json.JSONObject;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.a.d_2;

/**
 * Runnable that forwards the JSON params and d_2 callback to the two-argument a on controller_f.a,
 * which must be set first.
 */
public final class JsonLoadTask implements Runnable {

    public final g_2        controller_f;
    public final JSONObject params_f1;
    public final d_2        callback_f0;

    public JsonLoadTask(g_2 controller, JSONObject params, d_2 callback) {
        this.controller_f = controller;
        this.params_f1 = params;
        this.callback_f0 = callback;
    }

    @Override
    public final void run() {
        controller_f.a.a(params_f1, callback_f0);
    }
}
