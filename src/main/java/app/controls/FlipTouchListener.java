/*
 * Handles the gender icon's touch gestures. ACTION_UP flips the global male flag and rotates
 * genderIcon on Y from 0 to 90 degrees over animDuration, with an AnimationListener in mode 3. It
 * also posts a b_2 with 16 to the parent context's main looper 500 ms later. ACTION_DOWN is
 * consumed so the same gesture goes on to deliver UP.
 */
package app.controls;

import app.ad.ui.AnimationListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmPhoName;

/**
 * Touch handler that toggles DurakHelper.male and flips the parent's icon.
 */
public final class FlipTouchListener implements View.OnTouchListener
{
    public final tmPhoName parent;

    public FlipTouchListener(tmPhoName owner)
    {
        this.parent = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        View icon = this.parent.genderIcon;
        try
        {
            // Masking drops the pointer index, so pointer variants map to the base action.
            switch(event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on DOWN is what makes Android send the later events of this
                    // gesture to this listener.
                    return true;

                case MotionEvent.ACTION_UP:
                    DurakHelper.male = !DurakHelper.male;

                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(DurakHelper.animDuration);
                    try
                    {
                        set.play(ObjectAnimator.ofFloat(icon, "rotationY", 0, 90));
                    }
                    catch(Throwable e)
                    {
                        // If the animator cannot be built, the icon jumps straight to 90 degrees.
                        // The set is still started, so its listener still runs.
                        icon.setRotationY(90);
                    }
                    set.addListener(new AnimationListener(this.parent, 3));
                    set.start();

                    // The delay is fixed at 500 ms and does not wait for the animation to end.
                    new Handler(this.parent.getContext().getMainLooper()).postDelayed(new androidx.activity.b_2(this.parent, 16), 500);
                    return true;
            }
        }
        catch(Throwable e)
        {
            DurakHelper.logError("tPN_Ot", e.getMessage());
        }
        // Reached for any action other than DOWN and UP, or after a caught exception.
        this.parent.performClick();
        return false;
    }
}
