// Stands in for Vungle's full-screen ad widget: a(widget) runs the step it posted to itself.
package com.vungle.warren.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class FullAdWidget extends RelativeLayout {
    public FullAdWidget(Context context) {
        super(context);
    }

    protected abstract void postedStep();

    public static void a(FullAdWidget widget) {
        widget.postedStep();
    }
}
