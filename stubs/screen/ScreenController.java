// Stand-in for an ad screen controller: AnimationListener kind 1 hides its overlay view when a fade ends.
package screen;

import android.view.View;

public class ScreenController {
    public final Layout layout;

    public ScreenController(View overlayView) {
        layout = new Layout(overlayView);
    }

    public static final class Layout {
        public final View overlayView;

        public Layout(View overlayView) {
            this.overlayView = overlayView;
        }
    }
}
