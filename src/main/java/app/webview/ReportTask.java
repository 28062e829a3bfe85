/*
 * Runnable that passes the model's b and the controller's b, both read when run executes, to the
 * listener's c.
 */
package app.webview;

import com.ironsource.sdk.controller.p_2;

public final class ReportTask implements Runnable {

    public final p_2 controller;
    public final com.ironsource.sdk.j.a.c_2 listener;
    public final com.ironsource.sdk.g.c_2 model;

    public ReportTask(p_2 controller, com.ironsource.sdk.j.a.c_2 listener,
                      com.ironsource.sdk.g.c_2 model) {
        this.controller = controller;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void run() {
        // SourceNameTask calls the same c on this listener type but takes its first argument from
        // JSON instead of a model.
        final String source = model.b;
        final String tag = controller.b;
        listener.c(source, tag);
    }
}
