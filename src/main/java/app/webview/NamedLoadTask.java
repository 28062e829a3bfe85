package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.a.c_2;

/**
 * Runnable that forwards tag and callback to the two-argument a on controller.a, which must be
 * set before it runs.
 */
public final class NamedLoadTask implements Runnable {

    public final g_2 controller;
    public final String tag;
    public final c_2 callback;

    public NamedLoadTask(g_2 controller, String tag, c_2 callback) {
        this.controller = controller;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        controller.a.a(tag, callback);
    }
}
