/*
 * Base for a styled element placed into a FrameLayout or RelativeLayout parent. attach resolves
 * the subclass's default style, lays the element out, creates or reuses its view and styles it,
 * while detach removes it. The view and its current style are kept as a pair: attach sets both and
 * detach clears both, and cancelAnimations acts only when both are present. The hide listener and
 * hide task are created with each instance, and cancelAnimations undoes their effects.
 */
package app.ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class ViewComponent {
    public final View.OnClickListener clickListener;
    public View view;
    public boolean animating = false;
    public final AnimationListener hideListener = new AnimationListener(this, 0);
    public final androidx.activity.d_2 hideTask = new androidx.activity.d_2(this, 19);
    public ElementStyle data;

    public ViewComponent(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Widths and heights of -1 or -2, the MATCH_PARENT and WRAP_CONTENT constants, pass through as
     * ints. Any other value goes through dpToPx, so a width of 48 becomes dpToPx(context, 48), and
     * a null dimension becomes WRAP_CONTENT.
     */
    public static ViewGroup.MarginLayoutParams buildLayoutParams(Context context, ElementStyle data) {
        return new ViewGroup.MarginLayoutParams(
                data.width != null ? data.width.floatValue() == -1.0f || data.width.floatValue() == -2.0f ? data.width.intValue() : BackgroundExecutor.dpToPx(context, data.width.floatValue()) : ViewGroup.LayoutParams.WRAP_CONTENT,
                data.height != null ? data.height.floatValue() == -1.0f || data.height.floatValue() == -2.0f ? data.height.intValue() : BackgroundExecutor.dpToPx(context, data.height.floatValue()) : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void attach(Context context, ViewGroup parent, ElementStyle data) {
        // The subclass default for this data is combined with the data through merge. An invisible
        // result removes any existing view instead of attaching.
        ElementStyle newData = resolveConfig(context, data).merge(data);
        if (!newData.isVisible()) {
            detach();
            return;
        }
        ViewGroup.MarginLayoutParams params;
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(buildLayoutParams(context, newData));
            // A missing gravity defaults to top or left, and the two are combined with a bitwise
            // or.
            flParams.gravity = (newData.verticalGravity == null ? Gravity.TOP : newData.verticalGravity.intValue()) | (newData.horizontalGravity == null ? Gravity.LEFT : newData.horizontalGravity.intValue());
            params = flParams;
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(buildLayoutParams(context, newData));
            newData.applyRelativeRules(rlParams);
            params = rlParams;
        } else {
            throw new IllegalArgumentException("Parent should be instance of FrameLayout or RelativeLayout");
        }
        newData.applyMargins(context, params);
        // A view is reused only when the style name matches, since a new style can need a
        // different view class from createView; the old view is taken off first.
        if (this.view == null || this.data == null || !TextUtils.equals(this.data.style, newData.style)) {
            detach();
            parent.addView(this.view = createView(context, newData), params);
        } else {
            this.view.setLayoutParams(params);
            this.view.setVisibility(View.VISIBLE);
        }
        // Opacity and style are applied again on every attach, for new and reused views alike. The
        // click listener and data are set before bindView, so the subclass sees the final state.
        this.view.setAlpha(newData.getOpacity());
        newData.applyTo(context, this.view);
        this.view.setOnClickListener(this.clickListener);
        this.data = newData;
        if (this.view instanceof StatSendThread) {
            ((StatSendThread) this.view).setStyle(newData);
        }
        bindView(this.view, newData);
    }

    public abstract ElementStyle resolveConfig(Context context, ElementStyle data);

    public abstract View createView(Context context, ElementStyle data);

    public abstract void bindView(View view, ElementStyle data);

    public final void setVisibility(int visibility) {
        if (this.view != null) {
            this.view.setVisibility(visibility);
        }
    }

    public final void cancelAnimations() {
        this.animating = false;
        if (this.view != null && this.data != null) {
            this.view.animate().cancel();
            this.view.removeCallbacks(this.hideTask);
            // Restores clickability and the style's opacity, undoing what a hide animation or its
            // end callback may have left.
            this.view.setClickable(true);
            this.view.setAlpha(this.data.getOpacity());
        }
    }

    public final void detach() {
        if (this.view != null) {
            cancelAnimations();
            BackgroundExecutor.removeFromParent(this.view);
            // Clearing both forces the next attach to create a fresh view.
            this.view = null;
            this.data = null;
        }
    }
}
