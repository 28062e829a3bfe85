/*
 * Runnable that calls a(context) on the controller's T.a when T is non-null; ConnectivityStopTask
 * does the same with b. Any Throwable is caught and printed.
 */
package app.webview;

import android.content.Context;

import com.ironsource.sdk.controller.x_2;

public final class ConnectivityStartTask implements Runnable {

    public final x_2 controller;
    public final Context context;

    public ConnectivityStartTask(x_2 controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        final x_2 ctrl = controller;
        try {
            // T is read when the task runs, so if T is null by then the task does nothing.
            if (ctrl.T != null) {
                ctrl.T.a.a(context);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
