package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import app.ad.ui.VisibilityTracker;

/**
 * Global-layout listener merged by kind; kind 2 has a visibility tracker re-check its view on
 * every layout pass.
 */
public final class f_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int kind;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Other kinds do nothing; owner is cast only for kind 2, so it must be a VisibilityTracker
        // then.
        if (kind == 2) {
            ((VisibilityTracker) owner).updateVisibility();
        }
    }
}
