/*
 * Wraps another ActionModeCallback and passes every callback on to it, adding window work around
 * the mode's lifecycle. Before the mode's menu is prepared, it asks for fresh insets on the
 * delegate's subDecor. When the mode is destroyed, the inner callback runs first. Then a pending
 * popup show is cancelled and the action mode view fades out. The delegate's app callback is told,
 * actionMode is cleared and insets are requested again.
 */
package app.actionbar;

import android.view.MenuItem;

import actionmode.ActionModeCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.p_2;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.sdk.constraints.AdStatsTracker;

public final class ActionModeCallbackWrapper implements ActionModeCallback
{
    public final ActionModeCallback callback;
    public final AppDelegate delegate;

    public ActionModeCallbackWrapper(AppDelegate delegate, AdStatsTracker callback)
    {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return this.callback.onActionItemClicked(mode, item);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, p_2 menu)
    {
        ViewCompat.requestApplyInsets(this.delegate.subDecor);
        return this.callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, p_2 menu)
    {
        return this.callback.onCreateActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode)
    {
        this.callback.onDestroyActionMode(mode);

        // The pending show runnable is removed only when a popup exists, so a queued popup does
        // not appear after the mode has ended.
        if(delegate.actionModePopup != null) delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
        if(delegate.actionModeView != null)
        {
            // Any running fade is cancelled before the fade-out starts, so only one animator
            // changes alpha and fadeAnimation always holds the current one.
            ViewPropertyAnimatorCompat anim = delegate.fadeAnimation;
            if(anim != null) anim.cancel();
            anim = ViewCompat.animate(delegate.actionModeView);
            anim.alpha(0);
            delegate.fadeAnimation = anim;
            // Mode 2 makes the listener hide the view at the end of the fade. It then dismisses
            // the popup or requests insets, kills the mode and clears fadeAnimation.
            delegate.fadeAnimation.setListener(new ViewAnimatorListener(this, 2));
        }
        ModeListener modeListener = delegate.appCallback;
        if(modeListener != null) modeListener.onModeFinished();
        // actionMode is cleared before afterModeDestroyed runs.
        delegate.actionMode = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
        delegate.afterModeDestroyed();
    }
}
