package app.controls;

import android.os.Handler;
import android.view.View;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmSet;

/**
 * Main-thread step for tmSet. Modes 0 and 1 add the background or the card set items, then queue mode
 * 2 or 3 to scroll to the selected item.
 */
public final class SetScrollRunnable implements Runnable
{
    public final tmSet set;
    public final int mode;

    public SetScrollRunnable(tmSet set, int mode)
    {
        this.mode = mode;
        this.set = set;
    }

    @Override
    public final void run()
    {
        View container;
        switch(this.mode)
        {
            case 0:
                container = this.set.container;
                try
                {
                    this.set.addBackgrounds();

                    container.requestLayout();
                    container.computeScroll();
                    
                    // The scroll is posted rather than run here, so it runs in a later main-thread
                    // task after this fill. With selected at 0, no scroll is queued.
                    if(this.set.selected > 0) new Handler(this.set.getContext().getMainLooper()).post(new SetScrollRunnable(this.set, 2));
                }
                catch (Throwable e)
                {
                    DurakHelper.logError("tS_7", e.getMessage());
                }
                break;

            case 1:
                container = this.set.container;
                try
                {
                    this.set.addCardSets();

                    container.requestLayout();
                    container.computeScroll();
                    
                    if(this.set.selected > 0) new Handler(this.set.getContext().getMainLooper()).post(new SetScrollRunnable(this.set, 3));
                }
                catch (Throwable e)
                {
                    DurakHelper.logError("tS_5", e.getMessage());
                }
                break;

            case 2:
                try
                {
                    // The offset is the index times the item width truncated to int. For example,
                    // selected 3 with itemWidth 120.5 gives 3 * 120 = 360.
                    this.set.scroller.scrollTo(this.set.selected * (int)this.set.itemWidth, 0);
                }
                catch (Throwable e)
                {
                    DurakHelper.logError("tS_8", e.getMessage());
                }
                break;

            default:
                try
                {
                    this.set.scroller.scrollTo(this.set.selected * (int)this.set.itemWidth, 0);
                }
                catch (Throwable e)
                {
                	DurakHelper.logError("tS_6", e.getMessage());
                }
                break;
        }
    }
}
