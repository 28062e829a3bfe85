/*
 * Margin layout params with an extra gravity field. The XML constructor reads
 * android:layout_gravity from the ActionBarLayout styleable. The width/height constructor uses
 * START | CENTER_VERTICAL. Copying from another ToolbarLayoutParams keeps its gravity. Every other
 * path leaves gravity at 0.
 */
package app.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.R;

public abstract class ToolbarLayoutParams extends ViewGroup.MarginLayoutParams
{
    public int gravity = 0;

    public ToolbarLayoutParams(Context context, AttributeSet atts)
    {
        super(context, atts);
        this.gravity = 0;

        TypedArray array = context.obtainStyledAttributes(atts, R.styleable.ActionBarLayout);
        // Gravity comes from the first attribute of R.styleable.ActionBarLayout and defaults to 0,
        // no gravity.
        this.gravity = array.getInt(R.styleable.ActionBarLayout_android_layout_gravity, Gravity.NO_GRAVITY);
        // The TypedArray is recycled as soon as the value has been read.
        array.recycle();
    }

    public ToolbarLayoutParams(int width, int height)
    {
        super(width, height);
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public ToolbarLayoutParams(ToolbarLayoutParams source)
    {
        super(source);
        this.gravity = 0;
        this.gravity = source.gravity;
    }

    public ToolbarLayoutParams(ViewGroup.LayoutParams source)
    {
        super(source);
        // A plain LayoutParams source carries no gravity, so it stays 0.
        this.gravity = 0;
    }
}
