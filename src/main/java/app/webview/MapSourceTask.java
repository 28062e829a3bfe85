/*
 * Runnable that reads the demandSourceName entry from params and passes it, with the controller's
 * b, to the listener's d.
 */
package app.webview;

import java.util.Map;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.a.b_2;

public final class MapSourceTask implements Runnable {

    public final p_2 controller;
    public final b_2 listener;
    public final Map params;

    public MapSourceTask(p_2 controller, b_2 listener, Map params) {
        this.controller = controller;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the entry is not a String; a missing key gives
        // null.
        final String source = (String) params.get("demandSourceName");
        final String tag = controller.b;
        listener.d(source, tag);
    }
}
