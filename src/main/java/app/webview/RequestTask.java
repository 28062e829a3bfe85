/*
 * Runnable that holds a name, a data string, a listener and a callback and, when run, passes them
 * unchanged in that same order to a(...) on the owner's field a, on whatever thread runs it.
 */
package app.webview;

import com.ironsource.sdk.controller.g_2;

public final class RequestTask implements Runnable {
    public final String data;
    public final com.ironsource.sdk.j.a.b_2 callback;
    public final com.ironsource.sdk.g.c_2 listener;
    public final g_2 owner;
    public final String name;

    public RequestTask(g_2 owner, String name, String data, com.ironsource.sdk.g.c_2 listener, com.ironsource.sdk.j.a.b_2 callback) {
        this.owner = owner;
        this.name = name;
        this.data = data;
        this.listener = listener;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.a.a(this.name, this.data, this.listener, this.callback);
    }
}
