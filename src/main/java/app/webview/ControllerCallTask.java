/*
 * Runnable that defers a call: when run, it passes the stored JSON parameters and callback
 * unchanged to a(...) on the owner's field a, on whatever thread runs it.
 */
package app.webview;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.j.a.c_2;

import org.json.JSONObject;

public final class ControllerCallTask implements Runnable {
    public final g_2 owner;
    public final JSONObject params;
    public final c_2 callback;

    public ControllerCallTask(g_2 owner, JSONObject params, c_2 callback) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.a.a(this.params, this.callback);
    }
}
