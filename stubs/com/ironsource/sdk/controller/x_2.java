package com.ironsource.sdk.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.webview.ControllerFailureListener;
import app.webview.PlacementInfo;

import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.a.a_2;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Stands in for ironSource's web controller: the WebView that runs the SDK's controller page and hands it each call.
public class x_2 extends WebView implements Controller {
    public static int W;                           // debug mode
    public static final String c = "url";          // OpenUrlActivity extras
    public static final String d = "inApp";
    public String e = "WebController";             // log tag
    public boolean n;                              // a close event came in the close timer's window
    public CountDownTimer o;                       // the close timer
    public int p;                                  // close corner width and height (dp) and its place
    public int q;
    public String r;
    public View t;                                 // full-screen custom view, its holder and callback
    public final ViewGroup u;
    public WebChromeClient.CustomViewCallback v;
    public PlacementInfo m;                        // the ad showing
    public String E;                               // folder of the controller's files
    public ControllerFailureListener S;
    public final Connectivity T = new Connectivity();
    public final ContextHolder U;
    public com.ironsource.sdk.j.g_2 V;
    public com.ironsource.sdk.j.e_2 B;
    public final Map<e_2, a_2> listeners = new EnumMap<>(e_2.class);

    public x_2(Context context) {
        super(context);
        u = new FrameLayout(context);
        U = new ContextHolder(context);
    }

    public static int b() {
        return W;
    }

    /** The script that calls the page's function with the parameters. */
    public static String b(String function, String params) {
        return "javascript:" + function + "(" + params + ");";
    }

    public static String n(String function) {
        return b(function, "");
    }

    public static void p(x_2 controller, String url) {
        controller.loadUrl(url);
    }

    /** Runs a script in the controller page. */
    public void b(String script) {
        loadUrl(script);
    }

    public void e(String function) {
        b(n(function));
    }

    /** Whether a listener waits for the ad product (e_2's name). */
    public boolean i(String adType) {
        return listeners.containsKey(e_2.valueOf(adType));
    }

    public a_2 j(e_2 adType) {
        return listeners.get(adType);
    }

    /** Whether the page asks for a URL it can't load itself. */
    public boolean f(String url) {
        return !URLUtil.isValidUrl(url);
    }

    public void i() {
        stopLoading();
    }

    public void m(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private void call(String function, Object... args) {
        JSONArray params = new JSONArray();
        for (Object arg : args) {
            params.put(JSONObject.wrap(arg));
        }
        b(b(function, params.toString()));
    }

    @Override
    public void h() {
        loadUrl("file://" + E + File.separator + "mobileController.html");
    }

    @Override
    public void d() {
        call("start");
    }

    @Override
    public void a(JSONObject params, com.ironsource.sdk.j.a.c_2 listener) {
        call("call", params);
    }

    @Override
    public void a(JSONObject params, com.ironsource.sdk.j.a.d_2 listener) {
        call("call", params);
    }

    @Override
    public void a(String name, com.ironsource.sdk.j.a.c_2 listener) {
        call("load", name);
    }

    @Override
    public void a(Map params, com.ironsource.sdk.j.e_2 listener) {
        call("load", params);
    }

    @Override
    public void a(String name, String value, com.ironsource.sdk.j.e_2 listener) {
        call("load", name, value);
    }

    @Override
    public void a(String name, String value, Map params, com.ironsource.sdk.j.e_2 listener) {
        call("load", name, value, params);
    }

    @Override
    public void a(String name, String value, com.ironsource.sdk.g.c_2 model, com.ironsource.sdk.j.a.b_2 listener) {
        call("request", name, value, model.b);
    }

    @Override
    public void a(String name, String value, com.ironsource.sdk.g.c_2 model, com.ironsource.sdk.j.a.c_2 listener) {
        call("load", name, value, model.b);
    }

    @Override
    public void a(String name, String value, com.ironsource.sdk.g.c_2 model, com.ironsource.sdk.j.a.d_2 listener) {
        call("load", name, value, model.b);
    }

    @Override
    public void b(com.ironsource.sdk.g.c_2 model, Map params, com.ironsource.sdk.j.a.c_2 listener) {
        call("request", model.b, params);
    }

    /** The context the controller's pages and activities start from. */
    public static final class ContextHolder {
        private final Context context;

        ContextHolder(Context context) {
            this.context = context;
        }

        public Context a() {
            return context;
        }
    }

    public final class Connectivity {
        public final NetworkWatch a = new NetworkWatch();
    }

    /** Tells the page when the network comes or goes, between a(context) and b(context). */
    public final class NetworkWatch extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            e("connectionChanged");
        }

        public void a(Context context) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        public void b(Context context) {
            context.unregisterReceiver(this);
        }
    }
}
