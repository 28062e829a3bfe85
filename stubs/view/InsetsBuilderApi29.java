// Stand-in for core's WindowInsetsCompat.BuilderImpl29.
package view;

import android.view.WindowInsets;

public class InsetsBuilderApi29 extends InsetsBuilderBase {
    /**
     * Core's BuilderImpl29 also sets insets through this platform builder and builds a
     * WindowInsetsCompat from it, while this stub only holds it.
     */
    public final WindowInsets.Builder builder = new WindowInsets.Builder();
}
