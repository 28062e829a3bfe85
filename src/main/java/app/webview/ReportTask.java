package app.webview;

import com.ironsource.sdk.controller.p_2;

/**
 * Same as SourceNameTask, but the source name comes from the model's b field instead of a JSON
 * key.
 */
public final class ReportTask implements Runnable {

    public final p_2                          controller_f;
    public final com.ironsource.sdk.j.a.c_2   listener_f0;
    public final com.ironsource.sdk.g.c_2     model_f1;

    public ReportTask(p_2 controller, com.ironsource.sdk.j.a.c_2 listener,
                      com.ironsource.sdk.g.c_2 model) {
        this.controller_f = controller;
        this.listener_f0 = listener;
        this.model_f1 = model;
    }

    @Override
    public final void run() {
        final String source   = model_f1.b;
        final String tag      = controller_f.b;
        listener_f0.c(source, tag);
    }
}
