/*
 * CountDownTimer that logs a tick each second and, after 200000 ms, reports a download timeout
 * through the controller's e.
 */
package app.webview;

import android.os.CountDownTimer;

import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.utils.Logger;

public final class GlobalTimeoutTimer extends CountDownTimer {

    public final g_2 controller;

    public GlobalTimeoutTimer(g_2 controller) {
        super(200000, 1000);
        this.controller = controller;
    }

    @Override
    public final void onFinish() {
        final g_2 ctrl = controller;
        Logger.i(ctrl.b, "Global Controller Timer Finish");
        // This runs unless the timer is cancelled first, so whatever ends the download must cancel
        // it, or the timeout is still reported.
        ctrl.e("controller html - download timeout");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Logger.i(controller.b, "Global Controller Timer Tick " + millisUntilFinished);
    }
}
