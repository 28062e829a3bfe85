package scroll;

import app.cardlayout.DurakHelper;
import app.cardlayout.IndexCallback;
import que.gam.ch.controls.tmScrollH;

/**
 * Posted by tmScrollH when it starts scrolling. Once no scroll has come for 200 ms it hands the
 * resting position to the scroller's content (when that takes an IndexCallback) and marks the
 * scroller idle; until then it checks again.
 */
public final class ScrollSettleTask implements Runnable {
    public final tmScrollH scroller;

    public ScrollSettleTask(tmScrollH scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        try {
            if (System.currentTimeMillis() - scroller.lastScrollTime < 200) {
                scroller.postDelayed(this, 200);
                return;
            }
            // -1 marks the scroller idle. It is set before the callback, so a throw there still
            // leaves the scroller idle.
            scroller.lastScrollTime = -1;
            if (scroller.content instanceof IndexCallback) {
                ((IndexCallback) scroller.content).onIndex(scroller.scrollX);
            }
        } catch (Throwable th) {
            DurakHelper.logError("tSh_S", th.getMessage());
        }
    }
}
