package app.actionbar;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Animation callbacks for the action mode view. The owner's type depends on mode: 0 is a
 * PanelRunnable, 1 an AppDelegate, anything else an ActionModeCallbackWrapper.
 */
public final class ViewAnimatorListener extends ViewPropertyAnimatorListenerAdapter
{
    public final Object owner;
    public final int mode;
	
    public ViewAnimatorListener(Object obj, int mode)
    {
    	super();
    	this.mode = mode;
    	this.owner = obj;
    }

	@Override
	public final void onAnimationStart(View view)
    {
		switch(this.mode)
        {
            // The view is made visible as the animation begins, so the fade is seen.
            case 0:
                ((PanelRunnable)this.owner).owner.actionModeView.setVisibility(View.VISIBLE);
                break;

            case 1:
                AppDelegate b = ((AppDelegate)this.owner);
                b.actionModeView.setVisibility(View.VISIBLE);
                // Re-dispatches insets from the parent after the visibility change.
                if(b.actionModeView.getParent() instanceof View) ViewCompat.requestApplyInsets((View)b.actionModeView.getParent());
                break;
        }		
	}

	@Override
	public final void onAnimationEnd(View view)
    {
        switch(this.mode)
        {
            case 0:
                AppDelegate b = ((PanelRunnable)this.owner).owner;
                // Alpha is forced to 1 and the finished animation cleared, so a later fade starts
                // fresh.
                b.actionModeView.setAlpha(1);
                b.fadeAnimation.setListener(null);
                b.fadeAnimation = null;
                break;

            case 1:
                b = ((AppDelegate)this.owner);
                b.actionModeView.setAlpha(1);
                b.fadeAnimation.setListener(null);
                b.fadeAnimation = null;
                break;

            // Fade-out done: hide the view, then dismiss the popup or refresh insets, kill the
            // mode, and clear the animation.
            default:
                ActionModeCallbackWrapper wrap = (ActionModeCallbackWrapper)this.owner;
                wrap.actionBar.actionModeView.setVisibility(View.GONE);
                b = wrap.actionBar;
                if(b.actionModePopup != null) b.actionModePopup.dismiss();
                else if(b.actionModeView.getParent() instanceof View) ViewCompat.requestApplyInsets((View)b.actionModeView.getParent());

                b.actionModeView.killMode();

                b.fadeAnimation.setListener(null);
                b.fadeAnimation = null;
                ViewCompat.requestApplyInsets(b.subDecor);
                break;
        }
	}
}
