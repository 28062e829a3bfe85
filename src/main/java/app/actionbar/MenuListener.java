package app.actionbar;

import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.c0_2;
import androidx.appcompat.view.menu.p_2;

import views.InsetsHandler;
import views.ViewInsets;
import views.ViewPropertyHelper;

/**
 * Kind 1 handles the action menu; any other kind handles panel menus.
 */
public final class MenuListener implements InsetsHandler, c0_2 {

    public final int kind;
    public final AppDelegate owner;

    public MenuListener(AppDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ViewInsets onApplyWindowInsets(View view, ViewInsets insets) {
        int top = insets.getTop();
        int newTop = owner.updateTopInset(insets, null);
        // A new insets object is built only when the top changed. Otherwise the original passes
        // through unchanged.
        if (top != newTop) {
            insets = insets.replace(insets.getLeft(), newTop, insets.getRight(), insets.getBottom());
        }

        return ViewPropertyHelper.dispatchApplyInsets(view, insets);
    }

    @Override
    public final void onCloseMenu(p_2 menu, boolean allMenusAreClosing) {
        switch (kind) {
            case 1: {
                owner.closeActionMenu(menu);
                return;
            }
            default: {
                // menu is a submenu when k() returns a different menu, and the panel is then
                // looked up by that returned menu.
                final p_2 parentMenu = menu.k();
                final boolean isSubMenu = parentMenu != menu;
                final p_2 panelMenu = isSubMenu ? parentMenu : menu;

                PanelState panel = null;

                final PanelState[] menuState = owner.panels;
                // A null panels array counts as no panels, so nothing is closed.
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
                    // For a submenu, the parent panel is reported closed and always fully cleaned
                    // up. For a top menu, cleanup depends on allMenusAreClosing.
                    if (isSubMenu) {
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
    public final boolean onOpenSubMenu(p_2 subMenu) {
        switch (kind) {
            case 1: {
                Window.Callback cb = owner.getWindowCallback();

                if (cb != null) {
                    cb.onMenuOpened(108, subMenu);
                }

                return true;
            }
            default: {
                // Notifies only for a root menu, when an action bar exists and owner is not
                // destroyed. true is returned either way.
                if (subMenu == subMenu.k() && owner.hasActionBar) {

                    final Window.Callback cb = owner.getWindowCallback();
                    if (cb != null && !owner.destroyed) {
                        cb.onMenuOpened(108, subMenu);
                    }
                }

                return true;
            }
        }
    }
}
