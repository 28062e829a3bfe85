package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.a.c_2;

/**
 * Runnable that forwards tag and callback to the two-argument a on controller_f.a, which must be
 * set before it runs.
 */
public final class NamedLoadTask implements Runnable {

    public final g_2    controller_f;
    public final String tag;
    public final c_2    callback_f1;

    public NamedLoadTask(g_2 controller, String tag, c_2 callback) {
        this.controller_f = controller;
        this.tag = tag;
        this.callback_f1 = callback;
    }

    @Override
    public final void run() {
        controller_f.a.a(tag, callback_f1);
    }
}
