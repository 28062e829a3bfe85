// Stands in for the Explorestack IAB linear countdown: a bar filled to the percent in b.
package com.explorestack.iab.vast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class LinearCountdownView extends View {
    public float b;
    private final Paint paint = new Paint();

    public LinearCountdownView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * b / 100.0f, getHeight(), paint);
    }
}
