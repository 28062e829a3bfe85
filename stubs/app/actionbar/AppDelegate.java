// Stands in for appcompat's AppCompatDelegateImpl (package-private there): the window's panels, action mode bar and callback.
package app.actionbar;

import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.WindowInsetsCompat;

public class AppDelegate {
    public final Window window;
    public ViewGroup subDecor;
    public boolean subDecorInstalled;
    public ActionBarContextView actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showPopupRunnable;
    public ViewPropertyAnimatorCompat fadeAnimation;
    public ActionMode actionMode;
    public ModeListener appCallback;
    /** The back callback registered while an action mode is open (API 33 and later), or null. */
    public OnBackInvokedCallback backCallback;
    public PanelState[] panels;
    public int pendingInvalidateFeatures;
    public boolean invalidatePending;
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

    /** Drops a panel's menu items so that they are built anew when it next shows. */
    public void invalidatePanelMenu(int featureId) {
        if (panels == null) return;
        for (PanelState panel : panels) {
            if (panel != null && panel.featureId == featureId && panel.menu != null) panel.menu.clear();
        }
    }

    /** With its action mode gone, back no longer goes to it. */
    public void afterModeDestroyed() {
        if (backCallback != null) window.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
        backCallback = null;
    }
}
