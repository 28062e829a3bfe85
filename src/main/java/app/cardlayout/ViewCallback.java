/*
 * Callback that passes an index together with a View.
 */
package app.cardlayout;

import android.view.View;

public interface ViewCallback {
    void onView(int index, View view);
}
