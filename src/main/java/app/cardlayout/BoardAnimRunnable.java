/*
 * Runs one of three board updates, chosen by kind, using card slots and timing from DurakHelper's
 * static fields. Kind 0 ignores layout and turns each present table card edge-on, then hands the
 * second half of the flip to RotateEndListener. Kind 1 slides the player's cards toward the game's
 * deck point. Any other kind starts or stops the progress indicator of a join dialog. The meaning
 * of flag and the type layout must have depend on kind: kind 1 needs a Game, and other non-zero
 * kinds need a dlgJ.
 */
package app.cardlayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import que.gam.ch.Game;
import que.gam.ch.controls.tmProg;
import que.gam.ch.join.dlgJ;

import tasks.BackgroundTask;

public final class BoardAnimRunnable implements Runnable {

    public final int kind;
    public final RelativeLayout layout;
    public final boolean flag;

    public BoardAnimRunnable(RelativeLayout layout, boolean flag, int kind) {

        this.kind = kind;
        this.layout = layout;
        this.flag = flag;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                try {
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The set's duration applies to each card animation added below, so all cards
                    // turn in step.
                    animatorSet.setDuration(DurakHelper.animDuration);
                    for (int i = 0; i < 12; i++) {
                        View slot = DurakHelper.tableSlots.getCard(i);
                        // Empty positions among the 12 table positions return null and are
                        // skipped.
                        if (slot == null) continue;
                        try {
                            animatorSet.play(ObjectAnimator.ofFloat(slot, "rotationY", 0f, 90f));
                        } catch (Throwable th1) {
                            // If the animator cannot be built, the card is snapped edge-on so it
                            // still matches the others when the second half starts.
                            slot.setRotationY(90f);
                        }
                    }
                    // Flag passes through as the listener's reverse setting, and the listener
                    // starts the second quarter turn once this one ends.
                    animatorSet.addListener(new RotateEndListener(flag));
                    animatorSet.start();
                } catch (Throwable th) {
                }
                break;
            }
            case 1: {
                // This cast sits outside the try, so a layout that is not a Game throws from run.
                Game game = (Game) layout;
                try {
                    // A locked game skips the gather, leaving centered unchanged.
                    if (game.locked) {
                        return;
                    }
                    // Centered is stored before the card count check, so it changes even when the
                    // player holds no cards.
                    game.centered = flag;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(DurakHelper.animDuration);
                    int count = DurakHelper.playerSlots.size();
                    if (count <= 0) {
                        return;
                    }
                    // Integer division i / 3 puts cards 0 to 2 in row 0 and cards 3 to 5 in row 1.
                    // With unitSize 100 and scaleFactor 10, row 0 stops 70 px left of and 30 px
                    // above the pile point, and row 2 stops 54 px left and 2 px above.
                    for (int i = 0; i < count; i++) {
                        View slot = DurakHelper.playerSlots.getCard(i);
                        if (slot == null) continue;
                        try {
                            // Only the last card lands exactly on the pile point; with unitSize
                            // 100 and scaleFactor 10, card 4 (row 1) stops 62 px left and 16 px above
                            // it.
                            if (i == count - 1) {
                                animatorSet.playTogether(ObjectAnimator.ofFloat(slot, "X", slot.getX(), game.getDeckX()),
                                        ObjectAnimator.ofFloat(slot, "Y", slot.getY(), game.getDeckY()));
                            } else {
                                // the other cards stop short of the pile by an offset that changes with every row of three
                                animatorSet.playTogether(
                                        ObjectAnimator.ofFloat(slot, "X", slot.getX(),
                                                game.getDeckX() - (float) (DurakHelper.unitSize * 0.7 - DurakHelper.scaleFactor * 0.8 * (i / 3))),
                                        ObjectAnimator.ofFloat(slot, "Y", slot.getY(),
                                                game.getDeckY() - (float) (DurakHelper.unitSize * 0.3 - DurakHelper.scaleFactor * 1.4 * (i / 3))));
                            }
                        } catch (Throwable th1) {
                        }
                    }
                    animatorSet.start();
                } catch (Throwable th) {
                    // Only errors outside a single card's animator reach this log. Per-card errors
                    // are dropped, and the remaining cards still animate.
                    DurakHelper.logException("gdon", th);
                }
                break;
            }
            default: {
                dlgJ dialog = (dlgJ) layout;
                try {
                    tmProg progress = dialog.progress;
                    if (progress != null) {
                        // Turning on happens only when the indicator is not already running, so
                        // repeated calls start no second BackgroundTask.
                        if (flag) {
                            if (!progress.running) {
                                progress.running = true;
                                progress.state = 1;
                                new BackgroundTask(progress, 3).start();
                            }
                        } else if (progress.running) {
                            // Turning off clears running, resets state to 0 and invalidates the
                            // view so it redraws in the stopped state.
                            progress.running = false;
                            progress.state = 0;
                            progress.invalidate();
                        }
                    }
                } catch (Throwable th) {
                    DurakHelper.logError("dJ_Sp", th.getMessage());
                }
            }
        }
    }
}
