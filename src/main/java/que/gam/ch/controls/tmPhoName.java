package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cardlayout.DurakHelper;

import app.controls.FlipTouchListener;
import app.controls.ResizeThread;

import strings.Texts;

public final class tmPhoName extends RelativeLayout
{
    public static final int MODE_NONE = 0;

    /**
     * The picture editor
     */
    public tmPhoto photo;

    /**
     * The gender icon
     */
    public ImageView genderIcon;

    /**
     * The name editor
     */
    public tmEditText editText;

    /**
     * The paint object
     */
    public Paint paint;

    /**
     * Constructs a {@code tmPhoName} with the specified width and height.
     *
     * @param w the requested width
     * @param h the requested height
     */
    public tmPhoName(float w, float h)
    {
        super(DurakHelper.game.getContext());

        this.genderIcon = null;
        this.paint = null;

        try
        {
            // Basic properties
            setLayoutParams(new LinearLayout.LayoutParams((int) w, (int) h));

            // Set origin and size
            layout(0, 0, (int) w, (int) h);

            // Background image (transparent)
            setBackgroundColor(Color.TRANSPARENT);

            // Smaller panel and picture
            float photoSize = (w / 7f) * 3f - (DurakHelper.unitSize / 5f);
            // The picture is square with side photoSize, and halfPhoto, half of it, sets the editor
            // offset and the gender icon size.
            float halfPhoto = photoSize / 2;

            // Set the picture button
            photo = new tmPhoto(this, photoSize);
            addView(photo);

            // Set the text editor
            editText = DurakHelper.createEditText(this, w / 7f * 3f, halfPhoto - DurakHelper.unitSize, w / 7f * 4f, DurakHelper.unitSize, true);

            // Set the user name
            try
            {
                // A failure setting the stored name is logged on its own, so the gender icon is still
                // created.
                editText.setText(DurakHelper.playerName);
            }
            catch(Throwable e) { DurakHelper.logError("tEt_ST", e.getMessage()); }

            // Set the gender icon button
            genderIcon = new ImageView(getContext());
            genderIcon.setX((int) (w - halfPhoto));
            // Integer division of unitSize by 10 drops the remainder before the offset is
            // added.
            genderIcon.setY((int) ((DurakHelper.unitSize / 10) + halfPhoto));
            genderIcon.setLayoutParams(new RelativeLayout.LayoutParams((int) halfPhoto, (int) (halfPhoto - (DurakHelper.unitSize / 10))));

            // Set bitmap
            genderIcon.setImageBitmap(DurakHelper.male ? DurakHelper.maleFoto : DurakHelper.femaleFoto);

            // Allow clicking
            genderIcon.setClickable(true);
            addView(genderIcon);

            // Touch handling for the gender icon
            genderIcon.setOnTouchListener(new FlipTouchListener(this));
        }
        catch(Throwable e) { DurakHelper.logError("tPN_", e.getMessage()); }
    }

    /**
     * Returns the filtered string from the editor containing only alphanumeric and spaces
     *
     * @return the filtered editor content
     */
    public String getFilteredText()
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            String text;

            try
            {
                Editable editable = editText.getText();
                // A null Editable is treated as empty text, so the filter below returns an empty
                // string.
                text = (editable != null) ? editable.toString() : "";
            }
            catch(Throwable e)
            {
                DurakHelper.logError("tEt_GT", e.getMessage());
                text = "";
            }

            // Trimming first means leading or trailing spaces never count toward the length limit.
            String str = text.trim();

            for(int i = 0; i < str.length(); i++)
            {
                char ch = str.charAt(i);

                // Punctuation and symbols are dropped; only letters, digits and plain spaces pass.
                if(Character.isDigit(ch) || Character.isLetter(ch) || (ch == ' '))
                {
                    sb.append(ch);

                    // Stop once past the 16th kept character
                    if(sb.length() > 16)
                    {
                        break;
                    }
                }
            }

            // Show filtered text
            try
            {
                // Writing the result back makes the editor show exactly what is returned.
                editText.setText(sb.toString());
            }
            catch(Throwable e) { DurakHelper.logError("tEt_ST", e.getMessage()); }

            // Return filtered text
            return sb.toString();
        }
        catch(Throwable e) { DurakHelper.logError("tPN_N", e.getMessage()); }
        // Reached only when something outside the inner catches throws.
        return "";
    }

    /**
     * Displays the photo or the text depending on input
     *
     * @param bitmap the bitmap to be set
     * @param openGallery whether the gallery is asked for
     */
    public void showBitmap(Bitmap bitmap, boolean openGallery)
    {
        // gallery is the state to switch to; it stays true unless a branch below clears it.
        boolean gallery = true;

        try
        {
            if(bitmap != null)
            {
                // A real bitmap toggles the mode against the current gallery flag.
                gallery = !photo.galleryOpen;
            }
            else
            {
                // With no bitmap, a gallery request from normal mode falls through with gallery
                // true; every other case either returns or leaves gallery mode.
                if(openGallery && !photo.galleryOpen)
                {
                    // Switch to the gallery mode
                }
                else if(openGallery)
                {
                    return;
                }
                else if(photo.galleryOpen)
                {
                    gallery = false;
                }
                else
                {
                    return;
                }
            }
        }
        catch(Throwable e)
        {
            DurakHelper.logError("tPN_P", e.getMessage());
            return;
        }

        try
        {
            if(gallery)
            {
                // In gallery mode the editor and gender icon are hidden so the gallery can fill the
                // area.
                editText.setVisibility(View.INVISIBLE);
                genderIcon.setVisibility(View.INVISIBLE);
            }
            else
            {
                editText.setVisibility(View.VISIBLE);
                genderIcon.setVisibility(View.VISIBLE);
            }

            try
            {
                // Nothing to do when the mode doesn't change
                if(gallery == photo.galleryOpen)
                {
                    return;
                }

                photo.removeAllViews();
                photo.galleryOpen = gallery;
                // The rebuild runs on its own thread, using the photo height and the owner width
                // as the gallery size.
                new ResizeThread(photo, photo.getHeight(), photo.owner.getWidth(), bitmap).start();
            }
            catch(Throwable e) { DurakHelper.logError("tP_SM", e.getMessage()); }
        }
        catch(Throwable e) { DurakHelper.logError("tPN_P", e.getMessage()); }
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
            // Create paint object ("first" time)
            if(paint == null)
            {
                // The paint is made lazily on first draw and reused for every later frame.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Fill style
                paint.setStyle(Paint.Style.FILL);
                // Typeface
                paint.setTypeface(Typeface.DEFAULT);
                // Text color
                paint.setColor(0xFFFFE0B0);
                // Text size
                paint.setTextSize(DurakHelper.baseSize);
            }

            // The two labels are drawn only in normal mode, because gallery mode hides the
            // editor they describe.
            if(!photo.galleryOpen)
            {
                try
                {
                    // Draw string
                    canvas.drawText("   " + Texts.get(29), getWidth() / 7 * 3, DurakHelper.baseSize - DurakHelper.scaleFactor, paint);
                    // Draw string
                    canvas.drawText("   " + Texts.get(58), getWidth() / 7 * 3, (int) ((getWidth() / 7 * 1.5d) + (DurakHelper.baseSize)), paint);
                }
                catch(Throwable e) { DurakHelper.logError("tPN_D", e.getMessage()); }
            }
        }
        catch(Throwable e) { DurakHelper.logError("tPN_D", e.getMessage()); }
    }
}
