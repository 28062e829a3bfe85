/*
 * Finishes the card flip that BoardAnimRunnable kind 0 starts. When the first quarter turn ends,
 * each present table card is set face down and turned from -90 to 0, so it keeps turning the same
 * way and lands showing its back. If a card's animator cannot be built, that card is set face down
 * at 0 at once. With reverse set, an AnimationListener built with this and 2 is attached to the
 * second set.
 */
package app.cardlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import que.gam.ch.Card;

import app.ad.ui.AnimationListener;

public final class RotateEndListener extends AnimatorListenerAdapter {

    public final boolean reverse;

    public RotateEndListener(boolean reverse) {

        this.reverse = reverse;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(DurakHelper.animDuration);

            for (int i = 0; i < 12; i++) {
                Card slot = DurakHelper.tableSlots.getCard(i);
                if (slot == null) continue;
                try {
                    slot.setFaceUp(false);
                    animatorSet.play(ObjectAnimator.ofFloat(slot, "rotationY", -90f, 0f));
                } catch (Throwable th1) {
                    slot.setFaceUp(false);
                    slot.setRotationY(0f);
                }
            }
            if (reverse) {
                animatorSet.addListener(new AnimationListener(this, 2));
            }
            animatorSet.start();
        } catch (Throwable th) {

        }
    }
}
