package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.e_2;

/**
 * Runnable that forwards name, value and callback to the three-argument a on controller.a, which
 * must be set before it runs.
 */
public final class ControllerLoadTask implements Runnable {

    public final g_2 controller;
    public final String name;
    public final String value;
    public final e_2 callback;

    public ControllerLoadTask(g_2 controller, String name, String value,
                              e_2 callback) {
        this.controller = controller;
        this.name = name;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        controller.a.a(name, value, callback);
    }
}
