package app.webview;

import java.util.Map;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.j.a.b_2;

public final class MapSourceTask implements Runnable {

    public final p_2 controller_f;
    public final b_2 listener_f0;
    public final Map params_f1;

    public MapSourceTask(p_2 controller, b_2 listener, Map params) {
        this.controller_f = controller;
        this.listener_f0 = listener;
        this.params_f1 = params;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the value is not a String; a missing key gives
        // null, which is passed on as is.
        final String source   = (String) params_f1.get("demandSourceName");
        final String tag      = controller_f.b;
        listener_f0.d(source, tag);
    }
}
