/*
 * Runnable that passes the params' demandSourceName and the controller's b to the listener's c,
 * the same call ReportTask makes with a model's b.
 */
package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.a.c_2;

import org.json.JSONObject;

public final class SourceNameTask implements Runnable {

    public final p_2 controller;
    public final c_2 listener;
    public final JSONObject params;

    public SourceNameTask(p_2 controller, c_2 listener,
                          JSONObject params) {
        this.controller = controller;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void run() {
        // Unlike the cast in MapSourceTask, optString accepts a missing or non-String value
        // without throwing.
        final String source = params.optString("demandSourceName");
        final String tag = controller.b;
        listener.c(source, tag);
    }
}
