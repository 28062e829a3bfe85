package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.j.a.d_2;

/**
 * Runnable that forwards name, value, model and d_2 callback to controller.a's a overload.
 * controller.a must be set before it runs.
 */
public final class TypedLoadTask implements Runnable {

    public final g_2 controller;
    public final String name;
    public final String value;
    public final c_2 model;
    public final d_2 callback;

    public TypedLoadTask(g_2 controller, String name, String value,
                         c_2 model, d_2 callback) {
        this.controller = controller;
        this.name = name;
        this.value = value;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void run() {
        controller.a.a(name, value, model, callback);
    }
}
