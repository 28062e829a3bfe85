/*
 * WebChromeClient for the controller's web view. It logs console output and opens pop-up windows
 * in a new WebView whose links go through ExternalUrlClient. It also swaps full-screen custom
 * views in and out, keeping the view in t, its container in u and its callback in v. Showing a
 * custom view hides the controller and shows u; hiding it reverses both.
 */
package app.webview;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.utils.Logger;

public final class ControllerChromeClient extends WebChromeClient {

    public final x_2 controller;

    public ControllerChromeClient(x_2 controller) {
        this.controller = controller;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        // Returns an empty FrameLayout that fills its parent, built on the context from U.a().
        final FrameLayout layout = new FrameLayout(controller.U.a());
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg) {
        final int line = msg.lineNumber();
        Logger.i("MyApplication",
                msg.message() + " -- From line " + line + " of " + msg.sourceId());
        // Returning true marks the message as handled once it has been logged.
        return true;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                        Message resultMsg) {
        final WebView newWebView = new WebView(view.getContext());
        newWebView.setWebChromeClient(this);
        newWebView.setWebViewClient(new ExternalUrlClient(controller));
        // The transport in resultMsg.obj must receive the new WebView before sendToTarget, or the
        // pop-up has no view to load into.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        Logger.i("onCreateWindow", "onCreateWindow");
        return true;
    }

    @Override
    public final void onHideCustomView() {
        final x_2 ctrl = controller;
        Logger.i("Test", "onHideCustomView");
        // Returns early when no custom view is showing, so u and v are only touched after a
        // matching show.
        if (ctrl.t == null) {
            return;
        }
        ctrl.t.setVisibility(View.GONE);
        ctrl.u.removeView(ctrl.t);
        ctrl.t = null;
        ctrl.u.setVisibility(View.GONE);
        // The callback stored in v by onShowCustomView is told the view is gone before the
        // controller is shown again.
        ctrl.v.onCustomViewHidden();
        ctrl.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        final x_2 ctrl = controller;
        Logger.i("Test", "onShowCustomView");
        ctrl.setVisibility(View.GONE);
        // Only one custom view is kept at a time: a second request is dismissed through its own
        // callback, and the controller stays hidden by the line above.
        if (ctrl.t != null) {
            Logger.i("Test", "mCustomView != null");
            callback.onCustomViewHidden();
            return;
        }
        Logger.i("Test", "mCustomView == null");
        ctrl.u.addView(view);
        ctrl.t = view;
        ctrl.v = callback;
        ctrl.u.setVisibility(View.VISIBLE);
    }
}
