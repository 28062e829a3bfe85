package app.actionbar;

import android.view.MenuItem;

import actionmode.ActionModeCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.p_2;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.sdk.constraints.AdStatsTracker;

/**
 * Wraps a mode callback so the AppDelegate can update its own state around each call.
 */
public final class ActionModeCallbackWrapper implements ActionModeCallback
{
    public final ActionModeCallback callback;
    public final AppDelegate actionBar;

    public ActionModeCallbackWrapper(AppDelegate b, AdStatsTracker callback2)
    {
        this.actionBar = b;
        this.callback = callback2;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return this.callback.onActionItemClicked(mode, item);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, p_2 menu)
    {
        // Insets are requested before the wrapped prepare runs.
        ViewCompat.requestApplyInsets(this.actionBar.subDecor);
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
        // The wrapped callback is told first; the delegate is cleaned up afterwards.
        this.callback.onDestroyActionMode(mode);

        AppDelegate b = this.actionBar;
        // Drops a pending show-popup runnable so the popup never appears for a destroyed mode.
        if(b.actionModePopup != null) b.window.getDecorView().removeCallbacks(b.showPopupRunnable);
        if(b.actionModeView != null)
        {
            ViewPropertyAnimatorCompat anim = b.fadeAnimation;
            // A running fade is cancelled before the fade-out starts. ViewAnimatorListener mode 2
            // hides and kills the view when the fade ends.
            if(anim != null) anim.cancel();
            anim = ViewCompat.animate(b.actionModeView);
            anim.alpha(0);
            b.fadeAnimation = anim;
            b.fadeAnimation.setListener(new ViewAnimatorListener(this, 2));
        }
        ModeListener am = b.appCallback;
        if(am != null) am.onModeFinished();
        // actionMode is cleared before insets are requested and afterModeDestroyed runs.
        b.actionMode = null;
        ViewCompat.requestApplyInsets(b.subDecor);
        b.afterModeDestroyed();
    }
}
