/*
 * WebViewClient that ControllerChromeClient sets on pop-up windows. Each URL the page tries to
 * load is handed to OpenUrlActivity instead of loading in the web view. A crashed renderer is
 * logged.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.utils.Logger;

public final class ExternalUrlClient extends WebViewClient {

    public final x_2 controller;

    public ExternalUrlClient(x_2 controller) {
        this.controller = controller;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        x_2 ctrl = controller;
        String msg = "Chromium process crashed - detail.didCrash(): "
                + detail.didCrash();
        Logger.e(ctrl.e, msg);
        // Returning true tells WebView the renderer loss is handled, so the app process is not
        // killed; the affected WebView cannot be used again.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context = controller.U.a();
        Intent intent = new Intent(context, OpenUrlActivity.class);
        // The URL goes under the key x_2.c and false under x_2.d. Returning true stops the web
        // view from loading the URL itself.
        intent.putExtra(x_2.c, url);
        intent.putExtra(x_2.d, false);
        context.startActivity(intent);
        return true;
    }
}
