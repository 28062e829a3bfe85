/*
 * Runnable that captures a request, a parameter map and a callback, and when run passes all three
 * unchanged, in that order, to b(...) on the owner's field a, on whatever thread runs the task.
 */
package app.webview;

import com.ironsource.sdk.controller.g_2;

import java.util.Map;

public final class MapRequestTask implements Runnable {
    public final Map params;
    public final com.ironsource.sdk.j.a.c_2 callback;
    public final g_2 owner;
    public final com.ironsource.sdk.g.c_2 request;

    public MapRequestTask(g_2 owner, com.ironsource.sdk.g.c_2 request, Map params, com.ironsource.sdk.j.a.c_2 callback) {
        this.owner = owner;
        this.request = request;
        this.params = params;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.a.b(this.request, this.params, this.callback);
    }
}
