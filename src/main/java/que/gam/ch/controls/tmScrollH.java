package que.gam.ch.controls;

import android.view.View;
import android.widget.HorizontalScrollView;

import app.cardlayout.DurakHelper;

import scroll.ScrollSettleTask;

public class tmScrollH extends HorizontalScrollView
{
    /**
     * The callback
     */
    public View content;

    /**
     * The last time scrolled
     */
    public long lastScrollTime;

    /**
     * The last scroll coordinate
     */
    public int scrollX;

    /**
     * Constructs a {@code tmScrollH} for the given control
     *
     * @param content the control to notify
     */
    public tmScrollH(View content)
    {
        super(DurakHelper.game.getContext());

        // -1 marks that no settle check is pending.
        this.lastScrollTime = -1L;
        this.scrollX = 0;

        try
        {
            this.content = content;
        }
        catch(Throwable e) { DurakHelper.logError("tSh_", e.getMessage()); }
    }

    /**
     * Tracks the scroll position and schedules the settle check
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        try
        {
            super.onScrollChanged(x, y, oldX, oldY);

            // Last pos
            scrollX = x;

            // A settle check is scheduled only for the first change after idle; later changes only
            // refresh the timestamp.
            if(lastScrollTime == -1)
            {
                // Schedule the settle check
                postDelayed(new ScrollSettleTask(this), 200);
            }

            // Update the last scroll time
            lastScrollTime = System.currentTimeMillis();
        }
        catch(Throwable e) { DurakHelper.logError("tSh_C", e.getMessage()); }
    }
}
