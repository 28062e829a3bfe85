/*
 * Runnable that passes the params' demandSourceName and the controller's b to the listener's
 * two-argument a.
 */
package app.webview;

import org.json.JSONObject;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.a.d_2;

public final class SourceNameJsonTask implements Runnable {

    public final p_2 controller;
    public final d_2 listener;
    public final JSONObject params;

    public SourceNameJsonTask(p_2 controller, d_2 listener,
                              JSONObject params) {
        this.controller = controller;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void run() {
        // optString never returns null; a missing key yields an empty string, and a non-string
        // value is turned into its string form.
        final String source = params.optString("demandSourceName");
        final String tag = controller.b;
        listener.a(source, tag);
    }
}
