package app.webview;

import org.json.JSONObject;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.a.d_2;

/**
 * Runnable that passes the "demandSourceName" from the JSON params and the controller's b value to
 * the listener's a.
 */
public final class SourceNameJsonTask implements Runnable {

    public final p_2        controller_f;
    public final d_2        listener_f0;
    public final JSONObject params_f1;

    public SourceNameJsonTask(p_2 controller, d_2 listener,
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
        listener_f0.a(source, tag);
    }
}
