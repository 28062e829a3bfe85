// Stands in for the BidMachine SDK's visibility-check item: checks its view until it is shown.
package io.bidmachine.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class VisibilityChecker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private boolean released;
    public boolean isCheckerScheduled;

    public VisibilityChecker(View view) {
        this.view = view;
    }

    public boolean check() {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public void scheduleChecker() {
        if (isCheckerScheduled || released) {
            return;
        }
        isCheckerScheduled = true;
        handler.postDelayed(new CheckerRunnable(this), 100);
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
