// Stand-in for the IAB MRAID view (no ad content here).
package com.explorestack.iab.mraid;

import android.content.Context;
import android.widget.FrameLayout;
import mraidsetup.MraidOptions;

public class MraidView extends FrameLayout {
    public final MraidOptions options;
    public final Progress O = new Progress();

    public MraidView(Context context, MraidOptions options) {
        super(context);
        this.options = options;
    }

    /** Stand-in for the view's countdown progress. */
    public static class Progress {
        public int seconds;
        public float percent;
        public int total;

        public void i(int seconds, float percent, int total) {
            this.seconds = seconds;
            this.percent = percent;
            this.total = total;
        }
    }
}
