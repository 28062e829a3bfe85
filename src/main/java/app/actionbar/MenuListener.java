/*
 * Serves AppDelegate as both a window-insets listener and a menu presenter callback. Insets pass
 * through updateTopInset, which can change only the top inset, before the view's default handling
 * runs. For menus, kind 1 routes close and submenu events to the action-menu path. Any other kind
 * finds the panel that owns the closing menu and closes it, and reports root-menu opens to the
 * window callback when an action bar exists.
 */
package app.actionbar;

import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class MenuListener implements OnApplyWindowInsetsListener, MenuPresenter.Callback {

    public final int kind;
    public final AppDelegate owner;

    public MenuListener(AppDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int newTop = owner.updateTopInset(insets, null);
        // A new insets object is built only when the top changed; left, right and bottom are
        // copied over unchanged.
        if (top != newTop) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        switch (kind) {
            case 1: {
                owner.closeActionMenu(menu);
                return;
            }
            default: {
                // menu is a submenu when getRootMenu() returns a different menu, and the panel is then
                // looked up by that returned menu.
                final MenuBuilder parentMenu = menu.getRootMenu();
                final boolean isSubMenu = parentMenu != menu;
                final MenuBuilder panelMenu = isSubMenu ? parentMenu : menu;

                PanelState panel = null;

                final PanelState[] menuState = owner.panels;
                // A null panel array counts as empty, so no panel is found and nothing is closed.
                int N = menuState != null ? menuState.length : 0;
                PanelState tmpPanel;
                for (int i = 0; i < N; i++) {
                    tmpPanel = menuState[i];

                    if ((tmpPanel != null) && (tmpPanel.menu == panelMenu)) {
                        panel = tmpPanel;
                        break;
                    }
                }

                if (panel != null) {
                    if (isSubMenu) {
                        // For a submenu, the panel is reported closed against the root menu and
                        // then closed with true as the flag, whatever allMenusAreClosing says.
                        owner.dispatchPanelClosed(panel.featureId, panel, parentMenu);
                        owner.closePanel(panel, true);
                    } else {
                        // Close the panel and only clean it up if we no longer need it
                        owner.closePanel(panel, allMenusAreClosing);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        switch (kind) {
            case 1: {
                // Kind 1 reports every submenu, root or not, with no check of the action bar or
                // the destroyed state.
                Window.Callback cb = owner.getWindowCallback();

                if (cb != null) {
                    cb.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
                }

                return true;
            }
            default: {
                // Only root menus are reported, and only when an action bar is present and the
                // owner is not destroyed; true is returned either way.
                if (subMenu == subMenu.getRootMenu() && owner.hasActionBar) {

                    final Window.Callback cb = owner.getWindowCallback();
                    if (cb != null && !owner.destroyed) {
                        cb.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
                    }
                }

                return true;
            }
        }
    }
}
