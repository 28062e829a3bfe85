package app.webview;

import com.ironsource.sdk.controller.g_2;

/**
 * Like TypedLoadTask, but the callback is the c_2 type from com.ironsource.sdk.j.a, so a different
 * a overload on controller.a is chosen.
 */
public final class TypedLoadWithModelTask implements Runnable {

    public final g_2 controller;
    public final String name;
    public final String value;
    public final com.ironsource.sdk.g.c_2 model;
    public final com.ironsource.sdk.j.a.c_2 callback;

    public TypedLoadWithModelTask(g_2 controller, String name, String value,
                                  com.ironsource.sdk.g.c_2 model,
                                  com.ironsource.sdk.j.a.c_2 callback) {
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
