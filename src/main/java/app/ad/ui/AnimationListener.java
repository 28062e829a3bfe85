/*
 * Dispatches animator callbacks on a mode number fixed at construction, so one listener class
 * serves several unrelated animations. The mode decides how the target is cast: mode 0 expects a
 * ViewComponent, mode 1 a screen.ScreenController and mode 3 a tmPhoName, while mode 2 and every
 * other mode ignore it. On end, a mode either updates its target, starts a follow-up animation
 * from shared DurakHelper values, or removes the top dialog.
 */
package app.ad.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmPhoName;
import que.gam.ch.dlg.dlg;

public final class AnimationListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;

    public AnimationListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationCancel(animation);
                // Mode 0 also clears every listener from the cancelled animator, this one
                // included; other modes only call the adapter.
                animation.removeAllListeners();
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animation);
                ViewComponent viewComponent = (ViewComponent) this.target;
                if (viewComponent.view != null) {
                    // A hide animation that ends fully transparent leaves the view unclickable,
                    // and any other alpha keeps it clickable.
                    viewComponent.view.setClickable(viewComponent.view.getAlpha() != 0.0f);
                    return;
                }
                return;
            case 1:
                super.onAnimationEnd(animation);
                ((screen.ScreenController) this.target).layout.overlayView.setVisibility(View.GONE);
                return;
            case 2:
                try {
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setDuration(DurakHelper.animDuration);
                    // Walks slots 11 down to 0, and each non-null card gets its own fade through
                    // play, so all the fades start together when the set starts.
                    for (int i = 11; i >= 0; i--) {
                        View cardImageView = DurakHelper.tableSlots.getCard(i);
                        if (cardImageView != null) {
                            try {
                                animSet.play(ObjectAnimator.ofFloat(cardImageView, "alpha", 1.0f, 0.0f));
                            } catch (Throwable ignored) {
                                // If the fade cannot be built, the card is hidden at once so it
                                // still disappears.
                                cardImageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    animSet.start();
                } catch (Throwable ignored) {
                }
                return;
            case 3:
                AnimatorSet animSet = new AnimatorSet();
                animSet.setDuration(DurakHelper.animDuration);
                try {
                    ((tmPhoName) this.target).genderIcon.setImageBitmap(DurakHelper.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto);
                    animSet.play(ObjectAnimator.ofFloat(((tmPhoName) this.target).genderIcon, "rotationY", -90.0f, 0.0f));
                } catch (Throwable ignored) {
                    ((tmPhoName) this.target).genderIcon.setRotationY(0.0f);
                }
                animSet.start();
                return;
            default:
                try {
                    dlg.removeTopDialog();
                    return;
                } catch (Throwable ignored) {
                    dlg.removeTopDialog();
                    return;
                }
        }
    }
}
