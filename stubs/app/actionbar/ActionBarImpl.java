// Stands in for appcompat's WindowDecorActionBar (its members are package-private): the bar an ActionModeImpl shows in.
package app.actionbar;

import android.content.Context;
import android.view.View;

import actionmode.ActionModeCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

public class ActionBarImpl {
    public final Context context;
    public final ActionBarContextView contextView;
    public final ActionBarOverlayLayout overlayLayout;
    public ActionMode actionMode;
    public boolean hideOnContentScroll;
    /** While set, a finished mode and its callback are kept here to be destroyed later. */
    public boolean deferDestroy;
    public ActionMode deferredMode;
    public ActionModeCallback deferredCallback;

    public ActionBarImpl(Context context, ActionBarContextView contextView, ActionBarOverlayLayout overlayLayout) {
        this.context = context;
        this.contextView = contextView;
        this.overlayLayout = overlayLayout;
    }

    /** Shows the action mode's context view in place of the bar, or hides it again. */
    public void animateToMode(boolean toActionMode) {
        // Sets visibility at once, where WindowDecorActionBar fades the bar and context view.
        contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
    }
}
