package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appodeal.ads.GameThread;

import app.cardlayout.DurakHelper;

import java.util.ArrayList;

public final class tmPhoto extends RelativeLayout implements View.OnTouchListener
{
    public static final int MODE_NONE = 0;

    /**
     * Whether the gallery is shown
     */
    public boolean galleryOpen;

    /**
     * The photo name (owner)
     */
    public tmPhoName owner;

    /**
     * The picture (read)
     */
    public Bitmap bitmap;

    /**
     * The picture bounds
     */
    public final Rect bounds;

    /**
     * Constructs a {@code tmPhoto} with the specified width and height.
     *
     * @param owner the owner
     * @param w     the requested width
     */
    public tmPhoto(tmPhoName owner, float w)
    {
        super(DurakHelper.game.getContext());

        this.galleryOpen = false;
        this.owner = null;
        this.bitmap = null;

        // Get the usable part
        this.bounds = new Rect();

        try
        {
            // Basic properties
            setX(0);
            setY(0);
            // The control is square, using w for both sides.
            setLayoutParams(new LayoutParams((int) w, (int) w));

            // Set origin and size
            layout(0, 0, (int) w, (int) w);

            // Background image (transparent)
            setBackgroundColor(Color.TRANSPARENT);

            // Set this
            this.owner = owner;

            // Initialize gallery
            new GameThread(3, this, null).start();
        }
        catch(Throwable e) { DurakHelper.logError("tP_", e.getMessage()); }
    }

    /**
     * Reads the photo list and populates the gallery
     *
     * @param photo the photo object
     */
    public static void populateGallery(tmPhoto photo)
    {
        try
        {
            // The gallery spans the parent's width, not this control's, minus half of
            // unitSize.
            int w = ((ViewGroup) photo.getParent()).getWidth() - (DurakHelper.unitSize / 2);
            int h = photo.getHeight() - (DurakHelper.unitSize / 2);

            // Create the scroller for this control
            tmScrollH scroller = DurakHelper.createScrollH(photo, null, DurakHelper.unitSize / 4f, DurakHelper.unitSize / 4f, w, h);
            // Every item is h by h, so thumbnails are square and sized to the scroller height.
            LinearLayout container = DurakHelper.createLinearLayout(scroller, h, false);

            // Add the two built-in photos
            DurakHelper.createImageView(container, h, h, 0, DurakHelper.maleFoto, false).setOnTouchListener(photo);
            DurakHelper.createImageView(container, h, h, 0, DurakHelper.femaleFoto, false).setOnTouchListener(photo);

            // Sorted list
            ArrayList<String> photos = DurakHelper.listPhotos();
            int count = photos.size();

            // Add each photo
            for(int i = 0; i < count; i++)
            {
                try
                {
                    // At most 20 listed photos are loaded, so the gallery holds at most 22 items.
                    if(i > 19)
                    {
                        // Truncate at 20!
                        break;
                    }

                    // A photo that fails to load or throws is skipped without stopping the loop.
                    Bitmap bitmap = DurakHelper.decodeFileScaled(photos.get(i), h, h);

                    if(bitmap != null)
                    {
                        DurakHelper.createImageView(container, h, h, 0, bitmap, false).setOnTouchListener(photo);
                    }
                }
                catch(Throwable ignored) {}
            }

            // Refresh
            container.requestLayout();
            container.computeScroll();
        }
        catch(Throwable e) { DurakHelper.logError("tP_SI", e.getMessage()); }
    }

    /**
     * Draws the control
     *
     * @param canvas the canvas object
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        try
        {
            // Usable area
            int w = getWidth();
            int h = getHeight();

            // Base bitmap
            if(galleryOpen)
            {
                // Nothing
            }
            else
            {
                // The image is inset by a quarter of unitSize on each side, so the frame drawn
                // afterward can overlap the edge.
                bounds.set(DurakHelper.unitSize / 4, DurakHelper.unitSize / 4, w - (DurakHelper.unitSize / 4), h - (DurakHelper.unitSize / 4));

                if(bitmap != null)
                {
                    canvas.drawBitmap(bitmap, null, DurakHelper.fitRect(bounds, bitmap.getWidth(), bitmap.getHeight()), null);
                }
                else
                {
                    // Main bitmap
                    canvas.drawBitmap(DurakHelper.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto, null, DurakHelper.fitRect(bounds, 50.0, 50.0), null);
                }
            }

            // Draw frame on top
            DurakHelper.drawTvFrame(0f, 0f, w, h, canvas, bounds);
        }
        catch(Throwable e) { DurakHelper.logError("tP_D", e.getMessage()); }
    }

    /**
     * Control's OnTouch handler
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        try
        {
            // Detect action
            switch(event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                {
                    // Do nothing
                    return true;
                }
                case MotionEvent.ACTION_UP:
                {
                    // Call for click action
                    view.performClick();

                    if(owner != null)
                    {
                        // A tap on a gallery item passes that item's bitmap with gallery
                        // false; the cast assumes the listener is attached only to tmImgView
                        // items.
                        owner.showBitmap(((tmImgView) view).bitmap, false);
                    }

                    return true;
                }
            }
        }
        catch(Throwable e) { DurakHelper.logError("tP_T", e.getMessage()); }

        return false;
    }

    /**
     * Control's OnTouch handler for touch
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try
        {
            // Detect action
            switch(event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                {
                    // Do nothing
                    return true;
                }
                case MotionEvent.ACTION_UP:
                {
                    // Call for click action
                    super.performClick();

                    if(owner != null)
                    {
                        // A tap on the picture itself requests gallery mode, which opens the
                        // gallery.
                        owner.showBitmap(DurakHelper.maleFoto, true);
                    }

                    return true;
                }
            }
        }
        catch(Throwable e) { DurakHelper.logError("tP_Te", e.getMessage()); }

        return false;
    }

    @Override
    public boolean performClick()
    {
        super.performClick();
        return true;
    }
}
