package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import app.ad.ui.VisibilityTracker;

/**
 * Global-layout listener merged by kind; kind 2 has a visibility tracker re-check its view on
 * every layout pass.
 */
public final class f_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object a;
    public final int b;

    public f_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onGlobalLayout() {
        if (b == 2) {
            ((VisibilityTracker) a).updateVisibility();
        }
    }
}
