// Stands in for the Explorestack IAB text view used for the call-to-action button.
package com.explorestack.iab.vast.view;

import android.content.Context;
import android.widget.TextView;

public class IabTextView extends TextView {
    public IabTextView(Context context) {
        super(context);
    }
}
