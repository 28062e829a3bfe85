// Stands in for the Explorestack IAB text countdown: the seconds left as text.
package com.explorestack.iab.vast.view;

import android.content.Context;
import android.widget.TextView;

public class TextCountdownView extends TextView {
    public TextCountdownView(Context context) {
        super(context);
    }

    public void setRemaining(int seconds) {
        setText(String.valueOf(seconds));
    }
}
