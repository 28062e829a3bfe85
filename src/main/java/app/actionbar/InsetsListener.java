/*
 * Lets a FitWindowsViewGroup adjust system window insets by replacing the rect's top with the
 * value AppDelegate.updateTopInset computes from that rect.
 */
package app.actionbar;

import android.graphics.Rect;

import androidx.appcompat.widget.FitWindowsViewGroup;

public final class InsetsListener implements FitWindowsViewGroup.OnFitSystemWindowsListener {

    public final AppDelegate owner;

    public InsetsListener(AppDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onFitSystemWindows(Rect insets) {
        insets.top = owner.updateTopInset(null, insets);
    }
}
