/*
 * Action mode backed by the action bar. It owns a menu whose items default to
 * SHOW_AS_ACTION_IF_ROOM and sets itself as that menu's callback, so item selections and menu mode
 * changes come back here and go on to the ActionModeCallback. Title, subtitle, custom view and the
 * title-optional flag are read from and written to the bar's contextView. The mode counts as
 * active only while bar.actionMode points to it, and finish and invalidate do nothing otherwise.
 * Once finish has cleared callback, menu selections return false and menu mode changes are
 * ignored.
 */
package app.actionbar;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

import actionmode.ActionModeCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.p_2;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback
{
    public final Context context;
    /**
     * Not final, because finish sets it to null once the mode ends.
     */
    public ActionModeCallback callback;
    public final p_2 menu;
    /**
     * The custom view is held only weakly, so getCustomView returns null when no view was set or
     * the view has been collected.
     */
    public WeakReference viewRef;
    public final ActionBarImpl actionBar;

    public ActionModeImpl(ActionBarImpl actionBar, Context context, ActionModeCallbackWrapper callback)
    {
        super();
        this.actionBar = actionBar;
        this.context = context;
        this.callback = callback;
        p_2 menu = new p_2(context);
        menu.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = menu;
        this.menu.setCallback(this);
    }

    @Override
    public final void finish()
    {
        ActionBarImpl bar = this.actionBar;
        // A finish call on a mode that is no longer the bar's active one is ignored, so the
        // destroy callback runs at most once.
        if(bar.actionMode != this) return;

        // With deferDestroy set, the mode and its callback are stored on the bar instead of being
        // destroyed now. The callback is copied before the field is nulled below.
        if(bar.deferDestroy)
        {
            bar.deferredMode = this;
            bar.deferredCallback = this.callback;
        }
        else this.callback.onDestroyActionMode(this);
        // After this, the bar animates out of the mode, closes the context view and restores its
        // hide-on-content-scroll setting. Clearing bar.actionMode last makes any later finish or
        // invalidate return early.
        this.callback = null;
        bar.animateToMode(false);
        bar.contextView.closeMode();
        bar.overlayLayout.setHideOnContentScrollEnabled(bar.hideOnContentScroll);
        bar.actionMode = null;
    }

    @Override
    public final View getCustomView()
    {
        WeakReference weak = this.viewRef;
        return weak != null ? (View)weak.get() : null;
    }

    @Override
    public final p_2 getMenu()
    {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater()
    {
        // A new inflater is built for each call, tied to this mode's context.
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle()
    {
        return this.actionBar.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle()
    {
        return this.actionBar.contextView.getTitle();
    }

    @Override
    public final void invalidate()
    {
        // Only the active mode re-prepares its menu. The finally restarts dispatching even if the
        // callback throws.
        if(this.actionBar.actionMode != this) return;
        p_2 menu = this.menu;
        menu.stopDispatchingItemsChanged();
        try
        {
            this.callback.onPrepareActionMode(this, menu);
        }
        finally
        {
            menu.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional()
    {
        return this.actionBar.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view)
    {
        this.actionBar.contextView.setCustomView(view);
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId)
    {
        // The resource id is resolved through the bar's context resources and then goes through
        // the CharSequence overload.
        this.setSubtitle(this.actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle)
    {
        this.actionBar.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId)
    {
        this.setTitle(this.actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title)
    {
        this.actionBar.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional)
    {
        // The base class is updated first so its stored hint matches what the context view shows.
        super.setTitleOptionalHint(titleOptional);
        this.actionBar.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item)
    {
        ActionModeCallback callback = this.callback;
        // After finish, callback is null and the selection is reported as not handled.
        return callback != null ? callback.onActionItemClicked(this, item) : false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu)
    {
        // Menu mode changes after finish are ignored.
        if(this.callback == null) return;
        // The menu is prepared again through invalidate, which itself does nothing if this mode is
        // no longer active, and then the overflow menu is shown.
        this.invalidate();
        this.actionBar.contextView.showOverflowMenu();
    }
}
