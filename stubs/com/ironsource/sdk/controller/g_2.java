package com.ironsource.sdk.controller;

import android.content.Context;

import app.webview.ControllerFailureListener;

import com.ironsource.sdk.service.d_2;
import com.ironsource.sdk.utils.Logger;

// Stands in for ironSource's controller manager: holds the controller (a) and keeps why it failed.
public class g_2 implements ControllerFailureListener {
    public Controller a;
    public final String b = "ControllerManager";
    public String failure;

    /** Builds the web controller, which reports its failures back to the manager. */
    public static Controller a(g_2 manager, Context context, c_2 config, d_2 service, j_2 loader) {
        x_2 controller = new x_2(context);
        controller.S = manager;
        return controller;
    }

    public void e(String reason) {
        Logger.e(b, reason);
        failure = reason;
    }

    @Override
    public void onLoadFailed(String reason) {
        e(reason);
    }

    @Override
    public void onRenderProcessGone(String reason) {
        e(reason);
    }
}
