// Stands in for ConstraintLayout's MotionLayout (the real one keeps its state cache private): v_3 holds a progress set before layout, a() applies it.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MotionLayout extends FrameLayout {
    public final StateCache v_3 = new StateCache();
    public float progress;

    public MotionLayout(Context context) {
        super(context);
    }

    public final class StateCache {
        public float progress = Float.NaN;

        public void a() {
            if (!Float.isNaN(progress)) {
                MotionLayout.this.progress = progress;
                progress = Float.NaN;
                requestLayout();
            }
        }
    }
}
