/*
 * Rechecks a view's shown state on each global layout. When the view becomes shown with a non-zero
 * show delay that elapsed has not reached, it posts the update task about 16 ms later; when the
 * view is hidden again, the pending task is removed.
 */
package app.ad.ui;

import android.view.View;

import tracking.VisibilityListener;

public final class VisibilityTracker {
    public final View view;
    public final VisibilityListener listener;
    public boolean shown = false;
    public float ratio = 0.0f;
    public long showDelay = 0;
    public long elapsed = 0;
    public final androidx.appcompat.view.menu.f_2 layoutListener = new androidx.appcompat.view.menu.f_2(this, 2);
    public final androidx.activity.d_2 updateTask = new androidx.activity.d_2(this, 20);

    public VisibilityTracker(View view, long showDelay, VisibilityListener listener) {
        this.view = view;
        // The delay comes with the view; a non-zero one lets updateVisibility start its poll.
        this.showDelay = showDelay;
        this.listener = listener;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Evaluates the starting state at once; because shown starts false, a view that is hidden
        // at construction causes no work.
        updateVisibility();
    }

    public final void updateVisibility() {
        boolean isShown = this.view.isShown();
        // Only a change in the shown state does anything, so repeated layouts with no change are
        // ignored.
        if (this.shown == isShown) {
            return;
        }
        this.shown = isShown;
        if (isShown) {
            boolean shouldPostDelayed = this.showDelay != 0 && this.elapsed < this.showDelay;
            if (shouldPostDelayed && this.view.isShown() && this.showDelay != 0) {
                this.view.postDelayed(this.updateTask, 16);
                return;
            }
            return;
        }
        this.view.removeCallbacks(this.updateTask);
    }

}
