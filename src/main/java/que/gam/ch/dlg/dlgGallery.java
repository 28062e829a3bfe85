/*
 * Draws a dialog of type 0 with a frame inset by one eighteenth of its width, and turns a scroll
 * index into a page number kept in page. Both methods read the live view width and log any error
 * under a short tag.
 */
package que.gam.ch.dlg;

import android.graphics.Canvas;

import app.cardlayout.IndexCallback;
import app.cardlayout.DurakHelper;

public final class dlgGallery extends dlg implements IndexCallback {

    protected dlgGallery() {
        super(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            // With a width of 900 the inset and margin are both 50, so the frame runs from (50,
            // 50) to (850, h - 50).
            int inset = w / 18;
            float margin = w / 18.0f;
            DurakHelper.drawTvFrame(margin, margin, w - inset, h - inset, canvas, this.bounds);
        } catch (Throwable ex) {
            DurakHelper.logError("dG_D", ex.getMessage());
        }
    }

    @Override
    public final void onClose() {
        try {
            throw null;
        } catch (Throwable ex) {
            DurakHelper.logError("dG_C", ex.getMessage());
        }
    }

    @Override
    public final void onIndex(int imageIndex) {
        try {
            int w = getWidth();
            float itemWidth = w / 9.0f;
            int scrollRange = (int) (w - itemWidth * 2.5);
            // With w = 900, itemWidth is 100 and scrollRange is 650, so one page spans 700 and
            // index 1400 gives page 2; an unchanged page returns before page is written.
            int page = (int) (imageIndex / (itemWidth / 2 + scrollRange));
            if (page == this.page)
                return;
            this.page = page;
            throw null;
        } catch (Throwable ex) {
            DurakHelper.logError("dG_HS", ex.getMessage());
        }
    }

    public int page;

}
