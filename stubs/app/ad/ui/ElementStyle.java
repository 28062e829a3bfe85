// Stands in for the Explorestack IAB element style: how one ad overlay element looks and where it sits.
package app.ad.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public final class ElementStyle {
    public String style;
    // Sizes in dp; -1 and -2 stand for match-parent and wrap-content.
    public Float width;
    public Float height;
    public Integer verticalGravity;
    public Integer horizontalGravity;
    public Integer margin;
    public Boolean visible;
    public Float opacity;
    public Boolean filled;
    public Integer fillColor;
    public String content;

    ElementStyle with(String style, float width, float height, int verticalGravity, int horizontalGravity) {
        this.style = style;
        this.width = width;
        this.height = height;
        this.verticalGravity = verticalGravity;
        this.horizontalGravity = horizontalGravity;
        return this;
    }

    /** A new style: this one with every field that other sets put over it. */
    public ElementStyle merge(ElementStyle other) {
        ElementStyle merged = new ElementStyle();
        try {
            for (Field field : ElementStyle.class.getFields()) {
                Object value = other != null ? field.get(other) : null;
                field.set(merged, value != null ? value : field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return merged;
    }

    public boolean isVisible() {
        return visible == null || visible;
    }

    public float getOpacity() {
        return opacity == null ? 1.0f : opacity;
    }

    public void applyRelativeRules(RelativeLayout.LayoutParams params) {
        int vertical = verticalGravity == null ? Gravity.TOP : verticalGravity;
        int horizontal = horizontalGravity == null ? Gravity.LEFT : horizontalGravity;
        params.addRule(vertical == Gravity.BOTTOM ? RelativeLayout.ALIGN_PARENT_BOTTOM
                : vertical == Gravity.CENTER_VERTICAL ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(horizontal == Gravity.RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT
                : horizontal == Gravity.CENTER_HORIZONTAL ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public void applyMargins(Context context, ViewGroup.MarginLayoutParams params) {
        if (margin != null) {
            int px = BackgroundExecutor.dpToPx(context, margin);
            params.setMargins(px, px, px, px);
        }
    }

    public void applyTo(Context context, View view) {
        if (Boolean.TRUE.equals(filled) && fillColor != null) {
            view.setBackgroundColor(fillColor);
        }
    }
}
