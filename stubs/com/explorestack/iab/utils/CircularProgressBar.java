// Stands in for the Explorestack IAB loading spinner.
package com.explorestack.iab.utils;

import android.content.Context;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {
    public CircularProgressBar(Context context) {
        super(context);
    }
}
