// Stands in for the Explorestack IAB circle countdown: a ring filled to a percent, with a number or an image inside.
package com.explorestack.iab.vast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.ad.ui.ElementStyle;
import app.ad.ui.StatSendThread;

public class CircleCountdownView extends View implements StatSendThread {
    public Bitmap image;
    public float percent;
    public int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleCountdownView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        invalidate();
    }

    /** Shows percent of the ring and value inside it. */
    public void c(float percent, int value) {
        this.percent = percent;
        this.value = value;
        invalidate();
    }

    @Override
    public void setStyle(ElementStyle style) {
        if (style.fillColor != null) {
            paint.setColor(style.fillColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = new RectF(0, 0, getWidth(), getHeight());
        if (image != null) {
            canvas.drawBitmap(image, null, box, paint);
        } else {
            canvas.drawText(String.valueOf(value), box.centerX(), box.centerY(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(box, -90, percent * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
