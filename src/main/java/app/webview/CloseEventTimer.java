/*
 * CountDownTimer that TouchCloseListener starts after a touch in the close area; when it finishes,
 * it either clears the controller's n or passes forceClose to the controller's e.
 */
package app.webview;

import android.os.CountDownTimer;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.utils.Logger;

/** Forces a close when no close event arrives before the timer ends. */
public final class CloseEventTimer extends CountDownTimer {

    public final TouchCloseListener owner;

    public CloseEventTimer(TouchCloseListener owner) {
        // Runs 2000 ms in total and logs a tick about every 500 ms.
        super(2000, 500);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        x_2 ctrl = owner.controller;
        Logger.i(ctrl.e, "Close Event Timer Finish");
        // TouchCloseListener clears n just before starting this timer, so n being set here means
        // something set it again after that touch.
        if (ctrl.n) {
            ctrl.n = false;
        } else {
            ctrl.e("forceClose");
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Logger.i(owner.controller.e, "Close Event Timer Tick " + millisUntilFinished);
    }
}
