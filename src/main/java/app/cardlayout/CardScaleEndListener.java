package app.cardlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import que.gam.ch.Card;

/**
 * Listener that, once an animation ends, eases the card's scale back from fromScale to toScale.
 */
public final class CardScaleEndListener extends AnimatorListenerAdapter
{
	public final Card card;
	public final float fromScale;
	public final float toScale;
	public CardScaleEndListener(Card that, float s1, float s2)
	{
		card = that;
		fromScale = s1;
		toScale = s2;
	}
	@Override
	public final void onAnimationEnd(Animator animation)
	{
		final float finalScale = fromScale, orgScale = toScale;
		final Card dummy = card;
		try
		{
			AnimatorSet finalZoom = new AnimatorSet();
			finalZoom.setDuration(DurakHelper.animDuration);
			finalZoom.playTogether
				(
					ObjectAnimator.ofFloat(dummy, "scaleX", finalScale, orgScale),
					ObjectAnimator.ofFloat(dummy, "scaleY", finalScale, orgScale)
				);
			finalZoom.start();
		}
		catch (Throwable mock)
		{
			dummy.setScaleX(orgScale);
			dummy.setScaleY(orgScale);
		}
	}
}
