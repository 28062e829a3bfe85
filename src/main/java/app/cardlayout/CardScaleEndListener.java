/*
 * When the animation it listens to ends, it starts a second animation that scales the card's X and
 * Y together from fromScale to toScale over DurakHelper.animDuration.
 */
package app.cardlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import que.gam.ch.Card;

public final class CardScaleEndListener extends AnimatorListenerAdapter
{
	public final Card card;
	public final float fromScale;
	public final float toScale;
	public CardScaleEndListener(Card card, float fromScale, float toScale)
	{
		this.card = card;
		this.fromScale = fromScale;
		this.toScale = toScale;
	}
	@Override
	public final void onAnimationEnd(Animator animation)
	{
		try
		{
			AnimatorSet finalZoom = new AnimatorSet();
			finalZoom.setDuration(DurakHelper.animDuration);
			finalZoom.playTogether
				(
					ObjectAnimator.ofFloat(card, "scaleX", fromScale, toScale),
					ObjectAnimator.ofFloat(card, "scaleY", fromScale, toScale)
				);
			finalZoom.start();
		}
		catch (Throwable mock)
		{
			// Any failure still leaves the card at its final scale, only without the animation.
			card.setScaleX(toScale);
			card.setScaleY(toScale);
		}
	}
}
