/*
 * Background thread that animates a tmPhoto's size. It posts LayoutParamsRunnable steps to the
 * main looper about every 30 ms, then posts a BitmapApplyRunnable with the final size and the
 * bitmap. Layout changes are posted rather than applied here because this is not the UI thread.
 * galleryOpen decides whether the width grows from to up to from or shrinks from from down to to.
 * The height stays at to the whole time.
 */
package app.controls;

import android.graphics.Bitmap;
import android.os.Handler;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmPhoto;

public final class ResizeThread extends Thread
{
    public final tmPhoto photo;
    public final int to;
    public final int from;
    public final Bitmap bitmap;

    public ResizeThread(tmPhoto photo, int to, int from, Bitmap bitmap)
    {
        this.photo = photo;
        this.to = to;
        this.from = from;
        this.bitmap = bitmap;
    }

    @Override
    public final void run()
    {
        try
        {

            // Example with to=100 and from=300: an open gallery posts widths 100, 150, 200, 250;
            // otherwise 300, 250, 200, 150 are posted.
            int pos = from;
            if(photo.galleryOpen) pos = to;

            // step the width towards its target in half-height increments
            while(photo.galleryOpen ? pos < from : pos > to)
            {
                // Each step keeps the height at to and changes only the width.
                new Handler(this.photo.getContext().getMainLooper()).post(new LayoutParamsRunnable(this, pos, to));
                try
                {
                    // An interrupted sleep is ignored, and stepping continues.
                    Thread.sleep(30);
                }
                catch (Throwable e)
                {
                    // ignore
                }
                pos += photo.galleryOpen ? to / 2 : -(to / 2);
            }
            // from and to are passed as width and height.
            new Handler(this.photo.getContext().getMainLooper()).post(new BitmapApplyRunnable(this, from, to, bitmap));
        }
        catch (Throwable e)
        {
            DurakHelper.logError("tP_SM2", e.getMessage());
        }
    }
}
