/*
 * Touch listener that, on each finger lift, checks whether the touch fell inside the close area in
 * the corner named by the controller's r, sized in dp by p and q. A hit clears the controller's n,
 * cancels any timer held in o and starts a new CloseEventTimer. Every call returns false, so the
 * event is not consumed.
 */
package app.webview;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.ironsource.environment.h_2;
import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SDKUtils;

public final class TouchCloseListener implements View.OnTouchListener {

    public final x_2 controller;

    public TouchCloseListener(x_2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            x_2 ctrl = controller;
            String coords = "X:" + x + " Y:" + y;
            Logger.i(ctrl.e, coords);
            // h_2.m() and h_2.n() are the width and height used to mirror coordinates from the
            // right or bottom edge.
            int width = h_2.m();
            int height = h_2.n();
            String dims = "Width:" + width + " Height:" + height;
            Logger.i(ctrl.e, dims);
            int closeW = SDKUtils.dpToPx(ctrl.p);
            int closeH = SDKUtils.dpToPx(ctrl.q);
            String pos = ctrl.r;
            // Measure the touch from the configured close corner; unknown positions count as a hit
            if ("top-right".equalsIgnoreCase(pos)) {
                // Example: with width 1080, a touch at x 1000 is 80 px from the right edge, a hit
                // if the close width is at least 80 px.
                x = width - x;
            } else if (!"top-left".equalsIgnoreCase(pos)) {
                if ("bottom-right".equalsIgnoreCase(pos)) {
                    x = width - x;
                    y = height - y;
                } else if ("bottom-left".equalsIgnoreCase(pos)) {
                    y = height - y;
                } else {
                    x = 0;
                    y = 0;
                }
            }
            if (x <= closeW && y <= closeH) {
                ctrl.n = false;
                CountDownTimer timer = ctrl.o;
                if (timer != null) {
                    // Cancelling the old timer before replacing o keeps only one close timer
                    // running, so repeated taps restart the 2000 ms window.
                    ctrl.o.cancel();
                }
                ctrl.o = new CloseEventTimer(this);
                ctrl.o.start();
            }
        }
        return false;
    }
}
