/*
 * Runnable that shows a long toast of tag and message, but only when the static x_2.b() equals
 * d_2.d_3.MODE_3.d.
 */
package app.webview;

import android.widget.Toast;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.d_2;

public final class ToastTask implements Runnable {

    public final x_2 controller;
    public final String tag;
    public final String message;

    public ToastTask(x_2 controller, String tag, String message) {
        this.controller = controller;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        // In any other mode run does nothing; the toast uses the context from U.a() and must run
        // on a thread with a Looper.
        if (x_2.b() == d_2.d_3.MODE_3.d) {
            // The text reads "tag : message".
            Toast.makeText(controller.U.a(), tag + " : " + message, Toast.LENGTH_LONG).show();
        }
    }
}
