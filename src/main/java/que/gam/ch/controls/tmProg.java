package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.cardlayout.DurakHelper;

import que.gam.ch.R;

/**
 * @category Custom Controls
 * @package que.gam.ch.controls
 */
public final class tmProg extends tmCtrl
{
    /**
     * Cursor 1
     */
    public Bitmap cursor1;

    /**
     * Cursor 2
     */
    public Bitmap cursor2;

    /**
     * Cursor 3
     */
    public Bitmap cursor3;

    /**
     * Cursor 4
     */
    public Bitmap cursor4;

    /**
     * Cursor 5
     */
    public Bitmap cursor5;

    /**
     * Cursor 6
     */
    public Bitmap cursor6;

    /**
     * Cursor 7
     */
    public Bitmap cursor7;

    /**
     * Cursor 8
     */
    public Bitmap cursor8;

    /**
     * The control state
     */
    public int state;

    /**
     * The running flag
     */
    public boolean running;

    /**
     * Constructs a {@code tmProg} of the specified position and size
     *
     * @param  x - x position of the control
     * @param  y - y position of the control
     * @param  w - width  of the requested control
     * @param  h - height of the requested control
     */
    public tmProg(float x, float y, float w, float h)
    {
        // tmCtrl receives the position and size, so bounds only needs resetting to the full local
        // area.
        super(DurakHelper.game.getContext(), null, x, y, w, h);

        this.cursor1 = null;
        this.cursor2 = null;
        this.cursor3 = null;
        this.cursor4 = null;
        this.cursor5 = null;
        this.cursor6 = null;
        this.cursor7 = null;
        this.cursor8 = null;
        // State 0 draws nothing; only states 1 to 8 show a cursor.
        this.state = 0;
        this.running = false;

        try
        {
            // Resize bitmap view
            bounds.set(0, 0, (int) w, (int) h);
        }
        catch(Throwable e) { DurakHelper.logError("tPr_", e.getMessage()); }
    }

    /**
     * Draws the control
     *
     * @param canvas - the canvas object
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        try
        {
            // Initialize
            if(cursor1 == null)
            {
                // Cursor 1
                cursor1 = BitmapFactory.decodeResource(getResources(), R.drawable.cur1);
                // Cursor 2
                cursor2 = BitmapFactory.decodeResource(getResources(), R.drawable.cur2);
                // Cursor 3
                cursor3 = BitmapFactory.decodeResource(getResources(), R.drawable.cur3);
                // Cursor 4
                cursor4 = BitmapFactory.decodeResource(getResources(), R.drawable.cur4);
                // Cursor 5
                cursor5 = BitmapFactory.decodeResource(getResources(), R.drawable.cur5);
                // Cursor 6
                cursor6 = BitmapFactory.decodeResource(getResources(), R.drawable.cur6);
                // Cursor 7
                cursor7 = BitmapFactory.decodeResource(getResources(), R.drawable.cur7);
                // Cursor 8
                cursor8 = BitmapFactory.decodeResource(getResources(), R.drawable.cur8);
            }

            Bitmap bmp = null;

            // Just show current state
            switch(state)
            {
                case 1 : bmp  = cursor1; break;
                case 2 : bmp  = cursor2; break;
                case 3 : bmp  = cursor3; break;
                case 4 : bmp  = cursor4; break;
                case 5 : bmp  = cursor5; break;
                case 6 : bmp  = cursor6; break;
                case 7 : bmp  = cursor7; break;
                case 8 : bmp  = cursor8; break;
                // Any state outside 1 to 8 returns without drawing.
                default: return;
            }

            // Safe-null
            if(bmp != null)
            {
                // Draw bitmap
                canvas.drawBitmap(bmp, null, bounds, null);
            }
        }
        catch(Throwable e) { DurakHelper.logError("tPr_D", e.getMessage()); }
    }
}
