/*
 * WebViewClient that logs page events and relays them to the controller. A finished page whose URL
 * names an ad unit or index.html sends a pageFinished message, and load errors on
 * mobileController.html or a lost render process reach the controller's ControllerFailureListener
 * when one is set. Requests for mraid.js are answered from a local file when it exists, and URLs
 * the controller's f accepts go to the controller instead of the WebView.
 */
package app.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.g_2;
import com.ironsource.sdk.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public final class ControllerWebViewClient extends WebViewClient {
    public final x_2 controller;

    public ControllerWebViewClient(x_2 controller) {
        this.controller = controller;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        Logger.i("onPageFinished", url);
        // Both checks use contains, so the substrings anywhere in the URL, query included, send
        // the message; other pages only log.
        if (url.contains("adUnit") || url.contains("index.html")) {
            this.controller.b(x_2.n("pageFinished"));
        }
        super.onPageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Logger.i("onPageStarted", url);
        super.onPageStarted(webView, url, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger.i("onReceivedError", failingUrl + " " + description);
        // Only errors on the controller page itself are reported; errors on other resources are
        // just logged before the default handling.
        if (failingUrl.contains("mobileController.html")) {
            ControllerFailureListener failureListener = this.controller.S;
            if (failureListener != null) {
                failureListener.onLoadFailed("controller html - web-view receivedError on loading - " + description + " (errorCode: " + errorCode + ")");
            }
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    @TargetApi(26)
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        String message;
        x_2 controller = this.controller;
        Log.e(controller.e, "Chromium process crashed - detail.didCrash(): " + renderProcessGoneDetail.didCrash());
        // didCrash tells a crash apart from the system killing the renderer; only the message text
        // differs in what follows.
        if (renderProcessGoneDetail.didCrash()) {
            message = "Render process was observed to crash";
        } else {
            message = "Render process was killed by the system";
        }
        ControllerFailureListener failureListener = controller.S;
        if (failureListener != null) {
            failureListener.onRenderProcessGone(message);
        }
        // Only while a placement is held in m: the close listener is asked to close, and if the
        // controller's i accepts the type name, an AdDisplayTask with the placement name as
        // payload is passed to m(...).
        if (controller.m != null) {
            g_2 closeListener = controller.V;
            if (closeListener != null) {
                closeListener.onCloseRequested();
            }
            PlacementInfo placementInfo = controller.m;
            e_2 adType = placementInfo.type;
            if (controller.i(adType.toString())) {
                controller.m(new AdDisplayTask(controller, adType, placementInfo.name));
            }
        }
        // Returning true tells the WebView framework the loss was handled, so the app process is
        // not killed along with the renderer.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        boolean isMraidRequest;
        Logger.i("shouldInterceptRequest", url);
        try {
            // getFile covers path and query, so mraid.js in either matches; an unparseable URL
            // counts as no match.
            isMraidRequest = new URL(url).getFile().contains("mraid.js");
        } catch (MalformedURLException ignored) {
            isMraidRequest = false;
        }
        if (isMraidRequest) {
            // The local mraid.js sits in the controller's folder E.
            File file = new File(this.controller.E, "mraid.js");
            try {
                return new WebResourceResponse("text/javascript", "UTF-8", new FileInputStream(file));
            } catch (FileNotFoundException ignored) {
            }
        }
        // Reached for every other URL and when the local mraid.js is missing, leaving the WebView
        // to load the request normally.
        return super.shouldInterceptRequest(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        x_2 controller = this.controller;
        Logger.i("shouldOverrideUrlLoading", url);
        try {
            // When f accepts the URL, i() runs and true stops the WebView loading it; an exception
            // from either is printed and the URL loads normally.
            if (controller.f(url)) {
                controller.i();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
