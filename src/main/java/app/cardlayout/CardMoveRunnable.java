/*
 * Animates one card on the game board to a target position and rotation, and scales it up to 1.7
 * or back to 1 depending on enlarge. All animations share one set with DurakHelper's duration, so
 * movement, turning and scaling run at once. If building or starting the animation throws, the
 * card is set straight to the end values instead, so it ends in the same state either way.
 */
package app.cardlayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import que.gam.ch.Card;
import que.gam.ch.Game;

public final class CardMoveRunnable implements Runnable {

    public final Game game;
    public final Card card;
    public final boolean enlarge;
    public final float targetX;
    public final float targetY;
    public final float startRotation;
    public final float endRotation;
    public final float startRotationX;
    public final float endRotationX;

    public CardMoveRunnable(Game game, Card card, boolean enlarge, float targetX, float targetY, float startRotation,
                            float endRotation, float startRotationX, float endRotationX) {
        this.game = game;
        this.card = card;
        this.enlarge = enlarge;
        this.targetX = targetX;
        this.targetY = targetY;
        this.startRotation = startRotation;
        this.endRotation = endRotation;
        this.startRotationX = startRotationX;
        this.endRotationX = endRotationX;
    }

    @Override
    public final void run() {

        try {
            if (card == null) {
                DurakHelper.logDebug("g_mc", "c_");
            } else {
                // Bringing the card to front makes it draw above the other children while it
                // moves.
                game.bringChildToFront(card);
                game.requestLayout();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(DurakHelper.animDuration);
                if (enlarge) {
                    // Scaling up runs when either axis is exactly 1, and both axes start from 1.
                    // For example, with scaleX 1 and scaleY 1.7, scaleY first jumps back to 1 and
                    // then grows with scaleX.
                    if (card.getScaleX() == 1f || card.getScaleY() == 1f) {
                        animatorSet.playTogether(ObjectAnimator.ofFloat(card, "scaleX", 1f, 1.7f),
                                ObjectAnimator.ofFloat(card, "scaleY", 1f, 1.7f));
                    }
                } else if (card.getScaleX() != 1f || card.getScaleY() != 1f) {
                    // Shrinking always starts from 1.7, so a card at 1.2 jumps to 1.7 and then
                    // shrinks to 1.
                    animatorSet.playTogether(ObjectAnimator.ofFloat(card, "scaleX", 1.7f, 1f),
                            ObjectAnimator.ofFloat(card, "scaleY", 1.7f, 1f));
                }
                // X and Y start from the card's current position, but both rotations start from
                // the given start values rather than the card's current angles.
                animatorSet.playTogether(ObjectAnimator.ofFloat(card, "X", card.getX(), targetX),
                        ObjectAnimator.ofFloat(card, "Y", card.getY(), targetY),
                        ObjectAnimator.ofFloat(card, "rotation", startRotation, endRotation),
                        ObjectAnimator.ofFloat(card, "rotationX", startRotationX, endRotationX));
                animatorSet.start();
            }
        } catch (Throwable th) {
            if (card != null) {
                card.setX(targetX);
                card.setY(targetY);
                card.setRotation(endRotation);
                card.setRotationX(endRotationX);
                // The scale is set in its own try, so a failure there keeps the position and
                // rotation just set.
                try {
                    if (enlarge) {
                        card.setScaleX(1.7f);
                        card.setScaleY(1.7f);
                    } else {
                        card.setScaleX(1f);
                        card.setScaleY(1f);
                    }
                } catch (Throwable th1) {
                }
            }
        }
    }
}
