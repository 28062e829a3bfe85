/*
 * Runnable that calls b(context) on the controller's T.a when T is non-null; ConnectivityStartTask
 * does the same with a. Any Throwable is caught and printed.
 */
package app.webview;

import android.content.Context;

import com.ironsource.sdk.controller.x_2;

public final class ConnectivityStopTask implements Runnable {

    public final x_2 controller;
    public final Context context;

    public ConnectivityStopTask(x_2 controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        final x_2 ctrl = controller;
        try {
            // T is read when the task runs, so if T is null by then the task does nothing.
            if (ctrl.T != null) {
                ctrl.T.a.b(context);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
