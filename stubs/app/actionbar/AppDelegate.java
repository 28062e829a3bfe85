// Stands in for appcompat's AppCompatDelegateImpl (package-private there): the window's panels, action mode bar and callback.
package app.actionbar;

import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.WindowInsetsCompat;

public class AppDelegate {
    public final Window window;
    public ActionBarContextView actionModeView;
    public PanelState[] panels;
    public boolean hasActionBar;
    public boolean destroyed;

    public AppDelegate(Window window) {
        this.window = window;
    }

    public Window.Callback getWindowCallback() {
        return window.getCallback();
    }

    /** The top inset left to the content: while the action mode bar shows, it takes the status bar's place. */
    public int updateTopInset(WindowInsetsCompat insets, Rect rect) {
        int top = insets != null ? insets.getSystemWindowInsetTop() : rect.top;
        return actionModeView != null && actionModeView.getVisibility() == View.VISIBLE ? 0 : top;
    }

    public void closeActionMenu(MenuBuilder menu) {
        Window.Callback cb = getWindowCallback();
        if (cb != null && !destroyed) cb.onPanelClosed(108, menu);
    }

    /** Tells the window callback that an open panel closed; a null menu means the panel's own. */
    public void dispatchPanelClosed(int featureId, PanelState panel, Menu menu) {
        Window.Callback cb = getWindowCallback();
        if (panel.isOpen && cb != null && !destroyed) cb.onPanelClosed(featureId, menu != null ? menu : panel.menu);
    }

    public void closePanel(PanelState panel, boolean doCleanup) {
        if (doCleanup) dispatchPanelClosed(panel.featureId, panel, null);
        panel.isOpen = false;
    }
}
