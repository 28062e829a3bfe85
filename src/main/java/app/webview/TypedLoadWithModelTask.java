package app.webview;

import com.ironsource.sdk.controller.g_2;

/**
 * Like TypedLoadTask, but the callback is the c_2 type from com.ironsource.sdk.j.a, so a different
 * a overload on controller_f.a is chosen.
 */
public final class TypedLoadWithModelTask implements Runnable {

    public final g_2                        controller_f;
    public final String                     name_f0;
    public final String                     value_f1;
    public final com.ironsource.sdk.g.c_2   model_f2;
    public final com.ironsource.sdk.j.a.c_2 callback_f3;

    public TypedLoadWithModelTask(g_2 controller, String name, String value,
                                  com.ironsource.sdk.g.c_2 model,
                                  com.ironsource.sdk.j.a.c_2 callback) {
        this.controller_f = controller;
        this.name_f0 = name;
        this.value_f1 = value;
        this.model_f2 = model;
        this.callback_f3 = callback;
    }

    @Override
    public final void run() {
        controller_f.a.a(name_f0, value_f1, model_f2, callback_f3);
    }
}
