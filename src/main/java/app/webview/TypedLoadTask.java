package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.j.a.d_2;

/**
 * Runnable that forwards name, value, model and d_2 callback to controller_f.a's a overload.
 * controller_f.a must be set before it runs.
 */
public final class TypedLoadTask implements Runnable {

    public final g_2    controller_f;
    public final String name_f0;
    public final String value_f1;
    public final c_2    model_f2;
    public final d_2    callback_f3;

    public TypedLoadTask(g_2 controller, String name, String value,
                         c_2 model, d_2 callback) {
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
