/*
 * Runnable that may first enable WebView debugging from its config, then calls x_2.p on the
 * controller with about:blank and after that with the target URL.
 */
package app.webview;

import android.webkit.WebView;

import com.ironsource.sdk.controller.x_2;

import org.json.JSONObject;

public final class WebViewLoadTask implements Runnable {
    public final x_2 controller;
    public final JSONObject config;
    public final String url;

    public WebViewLoadTask(x_2 controller, JSONObject config, String url) {
        this.controller = controller;
        this.config = config;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // optBoolean gives false when the key is absent, so debugging stays off by default; once
        // on, it holds for every WebView in the process.
        if (this.config.optBoolean("inspectWebview")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        x_2.p(this.controller, "about:blank");
        x_2.p(this.controller, this.url);
    }
}
