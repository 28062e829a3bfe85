/*
 * Runs one of two deferred AppDelegate jobs. Kind 0 flushes batched panel-menu invalidations
 * recorded as bits in pendingInvalidateFeatures, then clears those bits and the pending flag. Any
 * other kind shows the action mode popup at the top of the window. It fades the popup's view in
 * when the sub-decor is installed and laid out, and otherwise shows it at full opacity at once.
 */
package app.actionbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Invalidates pending panel menus, or shows the action mode popup.
 */
public final class PanelRunnable implements Runnable {

    public final int kind;
    public final AppDelegate owner;

    public PanelRunnable(AppDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Bit 0, value 1, marks the options panel, whose feature id is 0.
                if ((owner.pendingInvalidateFeatures & 1) != 0) {
                    owner.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                }

                // feature 108 is tracked in bit 108 % 32 = 12
                if ((owner.pendingInvalidateFeatures & 0x1000) != 0) {
                    owner.invalidatePanelMenu(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR);
                }

                // Both fields are cleared after the two checks, so any other set bit is dropped
                // without invalidating anything.
                owner.invalidatePending = false;
                owner.pendingInvalidateFeatures = 0;
                return;
            }
            default: {
                owner.actionModePopup.showAtLocation(owner.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

                ViewPropertyAnimatorCompat fadeAnim = owner.fadeAnimation;
                if (fadeAnim != null) {
                    // Cancelling a running fade keeps two animations from driving the alpha at the
                    // same time.
                    fadeAnim.cancel();
                }

                boolean show = false;
                if (owner.subDecorInstalled) {
                    ViewGroup subDecor =
                            owner.subDecor;

                    // Fading in requires a laid-out sub-decor; before the first layout, the view
                    // is shown directly instead.
                    show = subDecor != null && ViewCompat.isLaidOut(subDecor);
                }

                if (show) {
                    // Animate the panel message In
                    owner.actionModeView.setAlpha(0f);

                    ViewPropertyAnimatorCompat anim = ViewCompat.animate(owner.actionModeView);
                    anim.alpha(1f);

                    owner.fadeAnimation = anim;
                    // The animation is stored in fadeAnimation so a later run can cancel it; its
                    // listener is built from this runnable with mode 0.
                    anim.setListener(new ViewAnimatorListener(this, 0));
                } else {
                    // Show the action bar (or action mode) message immediately
                    owner.actionModeView.setAlpha(1f);
                    owner.actionModeView.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
