package app.controls;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.appodeal.ads.GameThread;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmPhoto;

/**
 * Last step of a ResizeThread pass, run on the main thread.
 */
public final class BitmapApplyRunnable implements Runnable
{
    public final ResizeThread thread;
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public BitmapApplyRunnable(ResizeThread resizeThread, int width, int height, Bitmap bitmap)
    {
        this.thread = resizeThread;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    @Override
    public final void run()
    {
        try
        {
        	tmPhoto photo = this.thread.photo;
            // ResizeThread passes (from, to) as (width, height). A closed gallery ends square at
            // to by to; an open gallery ends from wide and to high.
            int width = this.height;
            int height = this.height;
            if(photo.galleryOpen) width = this.width;

            photo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // An open gallery is refilled; otherwise the bitmap is handed to GameThread with mode
            // 3.
            if(photo.galleryOpen)
            {
                tmPhoto.populateGallery(photo);
            }
            else
            {
                new GameThread(3, photo, this.bitmap).start();
            }
        }
        catch(Throwable e)
        {
            DurakHelper.logError("tP_SM3", e.getMessage());
        }
    }
}
