/*
 * Provides the base panel for the game's dialogs. The constructor sizes the panel by type from the
 * shorter screen side, parks it just past the right edge and centres it vertically, then adds it
 * to DurakHelper.game on top of the other children. Subclasses build their content in their own
 * constructors, override the empty hooks, and call animateSlide to move the panel to the
 * horizontal centre and later back out. A closing slide runs onClose first and attaches an
 * AnimationListener with code 4. removeTopDialog detaches the open dialog with the highest
 * priority. onDraw paints either a stretched frame bitmap or a two-tone bevel.
 */
package que.gam.ch.dlg;

import app.ad.ui.AnimationListener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import app.cardlayout.DurakHelper;
import app.cardlayout.ViewCallback;

import que.gam.ch.R;

public class dlg extends RelativeLayout implements ViewCallback {

    public static final int NONE = 0;

    /**
     * Created in the constructor and used as a scratch rectangle by this class and its subclasses.
     */
    public Rect bounds = null;
    public Paint paint = null;

    /**
     * Stays null when DurakHelper.background is null, which makes onDraw draw the bevel instead.
     */
    public Bitmap frameBitmap = null;

    /**
     * Example on a 1080x1920 screen with unitSize 100: type 1 is 1030x1030, type 2 is
     * 1080x980, type 3 is 980x1080, type 4 is 1080x1080 and type 5 is 980x450. Any other type
     * gives 0x0.
     */
    public dlg(int type) {
        super(DurakHelper.game.getContext());

        try {

            bounds = new Rect();

            float w, h;

            switch (type) {

                case 1: //Chat

                    // Using the shorter side keeps the square types on screen in either
                    // orientation.
                    w = Math.min(DurakHelper.screenWidth, DurakHelper.screenHeight);
                    h = w;

                    w -= DurakHelper.unitSize / 2.0f;
                    h -= DurakHelper.unitSize / 2.0f;
                    break;

                case 2: //About

                    w = Math.min(DurakHelper.screenWidth, DurakHelper.screenHeight);
                    h = w - DurakHelper.unitSize;
                    break;

                case 3:

                    w = Math.min(DurakHelper.screenWidth, DurakHelper.screenHeight);
                    h = w;
                    w -= DurakHelper.unitSize;
                    break;

                case 4:

                    w = Math.min(DurakHelper.screenWidth, DurakHelper.screenHeight);
                    h = w;
                    break;

                case 5:

                    w = Math.min(DurakHelper.screenWidth, DurakHelper.screenHeight);
                    w -= DurakHelper.unitSize;
                    h = DurakHelper.unitSize * 4.5f;
                    break;

                default:

                    // Unknown types get zero size, so the layout call below gives zero width and
                    // height.
                    w = h = 0;
            }

            // The panel starts hidden, just past the right edge, until animateSlide moves it in.
            // On a screen 1920 high with h 980 it sits at y 470.
            setX(DurakHelper.screenWidth);
            setY((DurakHelper.screenHeight - h) / 2.0f);

            setLayoutParams(new RelativeLayout.LayoutParams((int) w, (int) h));
            // Laying out at once sets getWidth and getHeight before any layout pass. Subclass
            // constructors rely on this when they divide getWidth into slots.
            layout(0, 0, (int) w, (int) h);

            setBackgroundColor(0xff008000);
            // The frame bitmap is loaded at the dialog's exact pixel size.
            if (DurakHelper.background != null) frameBitmap = DurakHelper.loadCardBitmap(getContext().getResources(), R.drawable.dlg, (int) w, (int) h);

            //Add to parent
            if (DurakHelper.game != null) {

                DurakHelper.game.addView(this);
                // Brought to the front so it draws over the children added earlier.
                DurakHelper.game.bringChildToFront(this);
            }

        } catch (Throwable th) {

            DurakHelper.logError("d_", th.getMessage());
        }
    }

    /**
     * Removes at most one dialog per call and clears the game's field for it. It checks in the
     * order invite, message, stats, second, first, and does nothing when none is open.
     */
    public static void removeTopDialog() {

        try {

            if (DurakHelper.game.inviteDialog != null) {

                DurakHelper.game.removeView(DurakHelper.game.inviteDialog);
                DurakHelper.game.inviteDialog = null;

            } else if (DurakHelper.game.messageDialog != null) {

                DurakHelper.game.removeView(DurakHelper.game.messageDialog);
                DurakHelper.game.messageDialog = null;

            } else if (DurakHelper.game.statsDialog != null) {

                DurakHelper.game.removeView(DurakHelper.game.statsDialog);
                DurakHelper.game.statsDialog = null;

            } else if (DurakHelper.game.dialogSecond != null) {

                DurakHelper.game.removeView(DurakHelper.game.dialogSecond);
                DurakHelper.game.dialogSecond = null;

            } else if (DurakHelper.game.dialogFirst != null) {

                DurakHelper.game.removeView(DurakHelper.game.dialogFirst);
                DurakHelper.game.dialogFirst = null;
            }

        } catch (Throwable th) {

            DurakHelper.logError("d_R", th.getMessage());
        }
    }

    /**
     * Hooks with empty bodies for subclasses to override. onClose is called by animateSlide when a
     * closing slide starts.
     */
    @Override
    public void onView(int id, View v) {
    }

    public void onClose() {
    }

    public void onInput(String value) {
    }

    public void refresh() {
    }

    public void setActive(boolean b) {
    }

    public final void animateSlide(boolean anim_in) {

        try {

            // A subclass's cleanup runs at the start of the closing slide, not when the slide
            // ends.
            if (!anim_in) onClose();
            // Example with screenWidth 1080 and width 980: sliding in goes from x 1080 to 50, and
            // sliding out from 50 to 1080. Integer division rounds the centre down when the
            // difference is odd.
            int i_startX = anim_in ? DurakHelper.screenWidth : (DurakHelper.screenWidth - getWidth()) / 2, i_endX = anim_in ? (DurakHelper.screenWidth - getWidth()) / 2 : DurakHelper.screenWidth;

            android.animation.AnimatorSet set = new android.animation.AnimatorSet();
            set.setDuration(DurakHelper.animDuration);

            android.animation.ObjectAnimator animation = android.animation.ObjectAnimator.ofFloat(this, "X", i_startX, i_endX);
            set.play(animation);
            //Close
            if (!anim_in) set.addListener(new AnimationListener(this, 4));
            set.start();

        } catch (Throwable th) {

            DurakHelper.logError("d_S", th.getMessage());
            // If the animation cannot be set up, the panel jumps to its end position. A close then
            // removes the top dialog at once instead of after an animation.
            setX(anim_in ? (DurakHelper.screenWidth - getWidth()) / 2.0f : DurakHelper.screenWidth);
            if (!anim_in) removeTopDialog();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {

        try {

            // Text defaults are set only when the Paint is first made. Subclasses draw their text
            // with this paint after calling super.onDraw.
            if (paint == null) {

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(DurakHelper.baseSize);
                paint.setColor(0xffffe0b0);
            }

            int w = getWidth();
            int h = getHeight();

            if (frameBitmap != null) {

                // A recycled bitmap is skipped and no bevel is drawn in its place, so only the
                // green background shows.
                if (!frameBitmap.isRecycled()) {

                    bounds.set(0, 0, w, h);
                    canvas.drawBitmap(frameBitmap, null, bounds, null);
                }

            } else {

                // Stroke width, style and colour are put back afterwards, for text that subclasses
                // draw after super.onDraw.
                float f_width = paint.getStrokeWidth();

                paint.setStrokeWidth(DurakHelper.scaleFactor * 2);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xff00a000);

                // Lighter lines on the left and top and darker lines on the right and bottom, each
                // inset by scaleFactor, give a raised edge.
                canvas.drawLine(DurakHelper.scaleFactor, DurakHelper.scaleFactor, DurakHelper.scaleFactor, h - DurakHelper.scaleFactor * 2, paint);
                canvas.drawLine(DurakHelper.scaleFactor, DurakHelper.scaleFactor, w - DurakHelper.scaleFactor * 2, DurakHelper.scaleFactor, paint);

                paint.setColor(0xff004000);
                canvas.drawLine(w - DurakHelper.scaleFactor, h - DurakHelper.scaleFactor, w - DurakHelper.scaleFactor, DurakHelper.scaleFactor, paint);
                canvas.drawLine(w - DurakHelper.scaleFactor, h - DurakHelper.scaleFactor, DurakHelper.scaleFactor, h - DurakHelper.scaleFactor, paint);

                paint.setStrokeWidth(f_width);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xffffe0b0);
            }

        } catch (Throwable th) {

            DurakHelper.logError("d_D", th.getMessage());
        }
    }
}
