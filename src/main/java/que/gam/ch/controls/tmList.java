package que.gam.ch.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.b_2;

import app.cardlayout.DurakHelper;

import que.gam.ch.join.dlgJ;

import app.actionbar.DispatchTask;

/**
 * A panel that hosts a list inside a framed area.
 *
 * @category Custom Controls
 * @package que.gam.ch.controls
 */
public final class tmList extends RelativeLayout
{
    public static final int MODE_NONE = 0;

    /**
     * Bounds used for drawing the list background.
     */
    public final Rect bounds = new Rect();

    /**
     * The owning dialog.
     */
    public View owner;

    /**
     * Container layout holding the list content.
     */
    public LinearLayout content;

    /**
     * Constructs a new list panel with the specified dimensions.
     *
     * @param owner  The owning dialog.
     * @param width  Desired width of the panel.
     * @param height Desired height of the panel.
     */
    public tmList(dlgJ owner, float width, float height)
    {
        super(DurakHelper.game.getContext());

        try
        {
            // Casts truncate toward zero, so a width of 99.9 lays out as 99 pixels.
            int w = (int) width;
            int h = (int) height;

            // Setting bounds directly lets getWidth and getHeight report the size before any
            // parent layout pass runs.
            layout(0, 0, w, h);
            setBackgroundColor(Color.TRANSPARENT);
            this.owner = owner;

            // Internal margin
            float m = DurakHelper.unitSize / 5F;

            // The inner panel is inset by the margin on every side, so its size shrinks by twice
            // the margin; with unitSize 50 the margin is 10 and a 300-wide panel gets a
            // 280-wide content area.
            this.content = DurakHelper.createLinearLayout(DurakHelper.createScrollView(this, m, m, width - (m * 2), height - (m * 2)), width, true);
        }
        catch(Throwable e) { DurakHelper.logError("tl_", e.getMessage()); }
    }

    /**
     * Posts an update of the panel to the main thread.
     */
    public void refresh()
    {
        // Posting to the main looper lets this be called from any thread, because the update then
        // runs on the UI thread.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new b_2(this, 15));
    }

    /**
     * Posts the given text view to the panel on the main thread.
     *
     * @param textView The view to display.
     */
    public void showText(TextView textView)
    {
        Handler handler = new Handler(getContext().getMainLooper());
        // The view is handed over on the main thread, so callers on worker threads never touch the
        // view tree directly.
        handler.post(new DispatchTask(10, this, textView));
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        try
        {
            // Draw background frame
            DurakHelper.drawTvFrame(0f, 0f, getWidth(), getHeight(), canvas, bounds);
        }
        catch(Throwable e) { DurakHelper.logError("tl_d", e.getMessage()); }
    }
}
