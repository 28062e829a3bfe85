/*
 * Animator listener whose mode decides what the owner is and what happens at the start and end of
 * the animation. Modes 0 and 1 are fade-ins; their owner is a PanelRunnable, through its owner
 * delegate, or the AppDelegate itself. At start they make the action mode view visible, and mode 1
 * also requests insets on its parent. At end they force alpha to 1, then detach and clear
 * fadeAnimation. Any other mode expects an ActionModeCallbackWrapper owner and tears the mode down
 * when the fade ends.
 */
package app.actionbar;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ViewAnimatorListener extends ViewPropertyAnimatorListenerAdapter
{
    public final Object owner;
    public final int mode;
	
    public ViewAnimatorListener(Object owner, int mode)
    {
    	super();
    	this.mode = mode;
    	this.owner = owner;
    }

	@Override
	public final void onAnimationStart(View view)
    {
		// Modes other than 0 and 1 do nothing when the animation starts.
		switch(this.mode)
        {
            case 0:
                ((PanelRunnable)this.owner).owner.actionModeView.setVisibility(View.VISIBLE);
                break;

            case 1:
                AppDelegate delegate = ((AppDelegate)this.owner);
                delegate.actionModeView.setVisibility(View.VISIBLE);
                if(delegate.actionModeView.getParent() instanceof View) ViewCompat.requestApplyInsets((View)delegate.actionModeView.getParent());
                break;
        }		
	}

	@Override
	public final void onAnimationEnd(View view)
    {
        switch(this.mode)
        {
            case 0:
                AppDelegate delegate = ((PanelRunnable)this.owner).owner;
                delegate.actionModeView.setAlpha(1);
                // The listener is detached before the field is cleared, so this listener no longer
                // stays attached to the finished animator.
                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                break;

            case 1:
                delegate = ((AppDelegate)this.owner);
                delegate.actionModeView.setAlpha(1);
                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                break;

            default:
                ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper)this.owner;
                wrapper.delegate.actionModeView.setVisibility(View.GONE);
                delegate = wrapper.delegate;
                // A popup is dismissed if there is one. Otherwise, insets are requested on the
                // view's parent when that parent is a View.
                if(delegate.actionModePopup != null) delegate.actionModePopup.dismiss();
                else if(delegate.actionModeView.getParent() instanceof View) ViewCompat.requestApplyInsets((View)delegate.actionModeView.getParent());

                // killMode runs only after the view is GONE and the popup or insets are handled.
                // fadeAnimation is cleared after that, and the subDecor insets are requested last.
                delegate.actionModeView.killMode();

                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                ViewCompat.requestApplyInsets(delegate.subDecor);
                break;
        }
	}
}
