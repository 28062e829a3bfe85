package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.a.c_2;

import org.json.JSONObject;

/**
 * Runnable that passes the "demandSourceName" from the JSON params and the controller's b value to
 * the listener's c method.
 */
public final class SourceNameTask implements Runnable {

    public final p_2        controller_f;
    public final c_2        listener_f0;
    public final JSONObject params_f1;

    public SourceNameTask(p_2 controller, c_2 listener,
                          JSONObject params) {
        this.controller_f = controller;
        this.listener_f0 = listener;
        this.params_f1 = params;
    }

    @Override
    public final void run() {
        // optString gives an empty string, not null, when the key is absent.
        final String source   = params_f1.optString("demandSourceName");
        final String tag      = controller_f.b;
        listener_f0.c(source, tag);
    }
}
