package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cardlayout.DurakHelper;

import que.gam.ch.R;

import strings.Texts;

public final class tmPromo extends RelativeLayout
{
    /**
     * The promo image
     */
    public Bitmap promoImage;

    /**
     * The picture bounds
     */
    public final Rect bounds;

    /**
     * The display mode
     */
    public int mode;

    /**
     * The label
     */
    public TextView label;

    /**
     * Constructs a {@code tmPromo} with the specified width and height.
     *
     * @param w the requested width
     * @param h the requested height
     */
    public tmPromo(float w, float h)
    {
        super(DurakHelper.game.getContext());

        this.promoImage = null;

        // Get the usable part
        this.bounds = new Rect();

        try
        {
            // Basic properties
            setLayoutParams(new LinearLayout.LayoutParams((int) w, (int) h));

            // Transparent background
            setBackgroundColor(Color.TRANSPARENT);

            // Only mode 1 is given a label text.
            mode = 1;

            // Picture size
            bounds.set(DurakHelper.unitSize / 5, DurakHelper.unitSize / 5, (int) (h - (DurakHelper.unitSize / 5)), (int) (h - (DurakHelper.unitSize / 5)));

            // The promo image
            promoImage = BitmapFactory.decodeResource(getResources(), R.drawable.pogon);

            // Create the label
            label = DurakHelper.createTextView(this, h, DurakHelper.unitSize / 4f, w / 7f * 4f, h, "", 0, true);

            // Set the label
            updateLabel();
        }
        catch(Throwable e) { DurakHelper.logError("tPm_", e.getMessage()); }
    }

    /**
     * Control's label updater
     */
    public void updateLabel()
    {
        try
        {
            // Nothing to do
            if(label == null)
            {
                return;
            }

            if(mode == 1)
            {
                // Other modes keep the previous text but still invalidate the control.
                label.setText(Texts.get(60));
            }

            // Show
            invalidate();
        }
        catch(Throwable e) { DurakHelper.logError("tPm_I", e.getMessage()); }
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
            // Promo image
            if(promoImage != null)
            {
                canvas.drawBitmap(promoImage, null, bounds, null);
            }
        }
        catch(Throwable e) { DurakHelper.logError("tPm_D", e.getMessage()); }
    }
}
