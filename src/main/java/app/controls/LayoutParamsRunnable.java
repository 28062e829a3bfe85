/*
 * One resize step that ResizeThread posts to the main thread. It replaces the photo's layout
 * params with RelativeLayout.LayoutParams of the stored width and height, and logs any failure
 * under tP_SM4.
 */
package app.controls;

import android.widget.RelativeLayout;

import app.cardlayout.DurakHelper;

public final class LayoutParamsRunnable implements Runnable
{
    public final ResizeThread thread;
    public final int width;
    public final int height;

    public LayoutParamsRunnable(ResizeThread resizeThread, int width, int height)
    {
        this.thread = resizeThread;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run()
    {
        try
        {
            // Fresh RelativeLayout params carry no rules or margins, so earlier ones are dropped.
            this.thread.photo.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
        }
        catch (Throwable e)
        {
            DurakHelper.logError("tP_SM4", e.getMessage());
        }
    }
}
