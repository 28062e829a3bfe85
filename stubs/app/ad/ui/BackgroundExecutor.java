// Stands in for the Explorestack IAB view helpers: dp to pixels, taking a view off its parent.
package app.ad.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundExecutor {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
