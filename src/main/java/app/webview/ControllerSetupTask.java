/*
 * Runnable that builds the controller's a through the static g_2.a from the context, config,
 * service and loader, then calls h() on it. If either step throws an Exception, the stack trace
 * string goes to the controller's e instead.
 */
package app.webview;

import android.content.Context;
import android.util.Log;

import com.ironsource.sdk.controller.c_2;
import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.controller.j_2;
import com.ironsource.sdk.service.d_2;

public final class ControllerSetupTask implements Runnable {

    public final g_2 controller;
    public final Context context;
    public final c_2 config;
    public final d_2 service;
    public final j_2 loader;

    public ControllerSetupTask(g_2 controller, Context context,
                               c_2 config, d_2 service,
                               j_2 loader) {
        this.controller = controller;
        this.context = context;
        this.config = config;
        this.service = service;
        this.loader = loader;
    }

    @Override
    public final void run() {
        g_2 ctrl = controller;
        try {
            // The load tasks that read controller.a depend on this assignment.
            ctrl.a = g_2.a(ctrl, context, config, service, loader);
            ctrl.a.h();
        } catch (Exception ex) {
            // Only Exception is caught; an Error still escapes run.
            ctrl.e(Log.getStackTraceString(ex));
        }
    }
}
