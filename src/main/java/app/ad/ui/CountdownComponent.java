/*
 * Builds and updates countdown, button and progress elements, choosing the view class and default
 * style from a type number fixed at construction. ViewComponent.attach calls resolveConfig for the
 * default style, createView when a new view is needed and bindView to fill it, so the three
 * switches must agree on which view class each type and style yields. Afterwards updateProgress
 * and updateTimer push playback time into whichever view was created, choosing the path by the
 * view's class rather than by the type.
 */
package app.ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.explorestack.iab.utils.CircularProgressBar;
import com.explorestack.iab.vast.view.CircleCountdownView;
import com.explorestack.iab.vast.view.IabTextView;
import com.explorestack.iab.vast.view.LinearCountdownView;
import com.explorestack.iab.vast.view.TextCountdownView;

public final class CountdownComponent extends ViewComponent {
    // Selects which kind of element this component builds and styles.
    public final int type;

    public CountdownComponent(int type) {
        super(null);
        this.type = type;
    }

    public CountdownComponent(View.OnClickListener clickListener, int type) {
        super(clickListener);
        this.type = type;
    }

    /**
     * Returns the type's default style, and data may be null here: with null data, type 1 gets
     * circleCountdown and type 4 gets linearProgress.
     */
    @Override
    public final ElementStyle resolveConfig(Context context, ElementStyle data) {
        switch (this.type) {
            case 0:
                return ElementDefaults.resolveCloseStyle(data);
            case 1:
                // Only the exact style "text" picks the text countdown; any other or missing
                // style, "text-reverse" included, falls back to the circle.
                return data != null && "text".equals(data.style) ? ElementDefaults.textCountdown : ElementDefaults.circleCountdown;
            case 2:
                return ElementDefaults.textButton;
            case 3:
                return ElementDefaults.progressBar;
            case 4:
                if (data != null) {
                    // The plain and "-reverse" forms map to the same default; the direction is
                    // applied later in updateProgress.
                    if ("text".equals(data.style) || "text-reverse".equals(data.style)) {
                        return ElementDefaults.textProgress;
                    }
                    if ("circular".equals(data.style) || "circular-reverse".equals(data.style)) {
                        return ElementDefaults.circularProgress;
                    }
                }
                return ElementDefaults.linearProgress;
            default:
                // The "repeatfill" style gets the repeat button default merged with a style whose
                // filled flag is set, and every other style gets the plain default.
                if (data != null && "repeatfill".equals(data.style)) {
                    ElementStyle fillStyle = new ElementStyle();
                    fillStyle.filled = Boolean.TRUE;
                    return ElementDefaults.repeatButton.merge(fillStyle);
                }
                return ElementDefaults.repeatButton;
        }
    }

    @Override
    public final View createView(Context context, ElementStyle data) {
        // These choices mirror resolveConfig for types 1 and 4, so each style gets the view class
        // its default was chosen for. Unlike resolveConfig, data.style is read here without a null
        // check on data; attach passes its merged style. Types 0 and 5 and any unlisted type get a
        // circle view.
        switch (this.type) {
            case 0:
                return new CircleCountdownView(context);
            case 1:
                return "text".equals(data.style) ? new TextCountdownView(context) : new CircleCountdownView(context);
            case 2:
                return new IabTextView(context);
            case 3:
                return new CircularProgressBar(context);
            case 4:
                if ("text".equals(data.style) || "text-reverse".equals(data.style)) {
                    return new TextCountdownView(context);
                }
                if ("circular".equals(data.style) || "circular-reverse".equals(data.style)) {
                    return new CircleCountdownView(context);
                }
                return new LinearCountdownView(context);
            default:
                return new CircleCountdownView(context);
        }
    }

    @Override
    public final void bindView(View view, ElementStyle data) {
        switch (this.type) {
            // Picks one of two embedded images by style: the styles "skip" and "skipfill" get the
            // second, and every other style gets the first.
            case 0:
                ((CircleCountdownView) view).setImage(ElementDefaults.decodeBitmap(!"skip".equals(data.style) && !"skipfill".equals(data.style) ? "iVBORw0KGgoAAAANSUhEUgAAAJAAAACQCAYAAADnRuK4AAACY0lEQVR4Ae3aAWRbURTH4YNiKIqggKEYCiiKYQQABQAMARRBAVAADEEBUAAEAADBAMMwBADFADAURXYQoZdoOLie+338PQK4fnmJ5wUAAAAAAAAAAAAAAAAAAAAAAHACrnJ3uWVunpvFuM5zX3Pf99fz4KiL3HNu1+w195A7i3Gc5R5zb81ZvO0/b86CWe6ljafZZpBv4GXu9wdn8UtE761zuxP2sxrRBOLZnngWjznSbXs4g0Z0Sjztz9lFEPe5XT2iIeJp9y2IVW5Xj2iMeJotguYOVIlogHiazYO4ye3qEQ0VT/MfiPUAEZXjafYjDpjl/k41og7x/Ml9inf4MsWIOsSzzV0G40QkHhGJR0Ti6U9E4hGRePoTkXhEJJ7+RCQeEYmnPxGJR0TiqROReOpEJJ46EYmnTkTiqROReMpEJJ4CEYmnQETiKRGReEpEJJ4kIvH0JyLxiEg8/YlIPCIST38iEo+IxEP9ZbA+L6UhHhGJR0T9iUdE4hFRf+IRkXhE1It4RNQQz7bysFFE4rksPLEWkXj2RFQgHhGViUdEZeIRUZl4RFQmHhGViUdEZeIRkXjqRCQeEXUnHhGJR0T9iUdE4hFRf+IRkXhEJJ5uRCQeEYlHROM47x/PpCLa5M7igKf+8Uwuoodc4rp/PJOM6DU3i2DRP57JRjSPYNU/nslGtIxgOXA81YjuIpgPHk8loqtcYjNqPIWInuOAz7l/o8VTiOgldxENER2/Ez0N9vR1llsfOYt1bhZHMc8tc6vcIncd47rJ3edW++ttAAAAAAAAAAAAAAAAAAAAAAAAfOA/5Zwc/aYfb7AAAAAASUVORK5CYII=" : "iVBORw0KGgoAAAANSUhEUgAAAJAAAACQCAYAAADnRuK4AAACoklEQVR4Ae3dAUScYRzH8eEQDiEMQxiGIQxhiGEIIQxhGEIIIQzDMAwhDMMQhiEMMIQhhABhCCGEEMLh9gMwi65nPau/z4cvAH784bx37z0AAAAAAAAAAAAAAAAAAAAAAAAAAAAAALiOx+llWkqzxXYtpMU0k/4x5tNBGv/RXpq/57v2/7JrNz1NQauVNErjKxql92lQcNdGasDTdJnG1+ggPS64ay89StzAlzSeoIv0puCu87ScJsRpGt+g3TRTcNdOGqZrYtzQSXpZcNdxep5aOKAJ2kpTBXY1fHBwQK0dprkCuxo+ODig1i7TesFdF2k1tXBAE/QjPSqwq+GDgwNq7SwtFdx1mhZTCwc0QZ/TsOCu7TSVHFCHfqX5gruO0pwD6tMovU2Dgrs20sAB9Wk/zdbZ5Xna+D90kVYK7jpPrxxQv76l6YK7dtK0A+rTSVq4v7s8TxvfkT6mQbFdo/QhDRxQnw7Tk4K7DtITB9Sny7RWcNdFWnNA/fqeHhbdNeOA+nSWFu1yQK19SsOCu7bT0AF1fO5klwNqaZReV93lgPq1XHhXBw7oLE1V3eWA+rRYeFcHDuhd2V13nwNyQA5opfAuB9Thedmw/q7b4oA26u+6LQ5oq/6u2+CAztOKXTfhgH6mWbsm5YBGaTMN7JqUAzpKz+xyQO3f/7HLAbV/U88uB9T+HWi7HFDjrxXsckBNvwOzywG1/GLTLgd0nBbsugkH9DVN21XLnX5vjl0OaC/N2lXUXXzeY5cDOkpzdjmg9t9721Vb1Te4d3qORYd33thVWeF/sem0i7OW9/7ZxW7L8x67mE+jlncf28Vm69vX7WI5nV7xV03LdnEdg/Qirab1tJAGdgEAAAAAAAAAAAAAAAAAAAAAAAAAAAAAdPQbak6roi3sq5YAAAAASUVORK5CYII="));
                return;
            case 2:
                ((IabTextView) view).setText(!TextUtils.isEmpty(data.content) ? data.content : "Learn more");
                return;
            case 5:
                ((CircleCountdownView) view).setImage(ElementDefaults.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAJAAAACQCAMAAADQmBKKAAAAw1BMVEUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABAcKsgAAAAQXRSTlMAJJeDLG/7//NAr9/Dv6tHGO8cYxRbDFOjS7u3y/d7BNef67PjIHeTz9swj0M401co52vHi3NPp5sQNH9nXzwIhxbEf6oAAAOpSURBVHgB7M5FAcAwAMDAcUYd+9e6Zy2kcAquKUBVVVXVdv3QiIwTzIvoA8Aq+zDLPmD7YPtg+2D7YPtg+2D7YPtg+2D7YPtg+2D7YPtg+2D7sG17OLrxvCSf6N7HR/KJwvupPsD0t2uX28rjABSGN9YNhCO4lnKQ44K73f9Njc+kpQyWtHR9i+c38tbbNMl8AV4r8izxUhneqvBc1RC8VOPZzLoVjF1IaiTgGeuel3jKBa2omQ1aEVuFoBWlfC9qdxL555fWazMoRQL/CNXfAlEkIL1/tOn2+uhrkYDDZ4kuDV+LBHZ8fV+3SGCX9Wy6inzcjwTcOlXueIFvRQL7/DTplPCtSGCvbo8OouBXkcBpRS/wqUjgxKKED0UHg9AVPm00WXQ4CI8NnzaaLDochE6cdglfigQO6NNuAD+KBA65o13Xj6LDQR2TNkP4UFTBQSPaNC3vi4wxDrIGtCnCW+Pq5BNHdA1KVQRAkpKRwfWNaVPH9VlNSgIB8EGbT1xflDbPCIAapSkCoE8phQAIUWoiCAxKMwTAG6U5AqBK6QcBEKYUQQCMKE0QsMtZDQHwHrSrWUc1KDptiMpiBl3mlO4unFtGspeAJmVKSZxtyX+ku9BjRekJ55ql3atX0ULpPLSk1NF/YhwpfXsFLe6VfnLq3uCqUpQelDaZgBZtSmu1W+AONMgo/mKa0hIaZGlTUHvUnOjep78V37D2oM6KK47IvFPvHWdC+UExTSmpd4uZG9XxCkahKKQ+HhOjznPjC21iyg92NEJQkjNpE8JFkhpXUYQaRtDe9a2id4M2Dzqe7FixcDHnmOernlMHt8pPZOp3M3fUsqZDJm16G1zsgXbNDi6Sa1DbiOcr7WoWLrBJaXxhNqZDGBeY0KEMJVU6TCy10Vf1O5lcmw6pGc5ilejQzEHR2qBDI4MzzFJ0WkHZiE69d5ws1KBTFRok6RRfWjhNP+3JdJSZ4I7vBE7QTXFHswst5gZ33YdwxMY9OcZcQ5MlXcztDAc8RtJ0+YE2K4Mu5v/PB45OTbrVodFDnDytqVAOC+6zgFbzHvcyU6Vtv/iVwaaTyI+Gk4HJvYw8NAs1qCC9hnaPA17srQsPFFq8UOoR3sj2eIF0H56ZDQ2eq5WBl7pVnqVXhNfKbzxZ+mMG723qTZ5ExGbwh/U5Pd5U+7Hgo824FD9Us/2Cf2RTk3v0SvlHXEshWl5uJ4M2aYha9SkSyyeiCAJrhl/Tzc3Nzc3Nzc3N7+6ZjDHKAbJeAAAAAElFTkSuQmCC"));
                return;
            // Types 1, 3 and 4 have nothing bound here.
            default:
                return;
        }
    }

    public final void updateProgress(int progress, float progressPercent, int totalDuration) {
        // Does nothing until attach has stored a style, because the direction comes from its name.
        if (this.data == null) {
            return;
        }
        String styleType = this.data.style;
        // Styles ending in "reverse" count down instead of up.
        boolean reversed = styleType != null && styleType.endsWith("reverse");
        if (this.view instanceof TextCountdownView) {
            TextCountdownView textCountdownView = (TextCountdownView) this.view;
            if (totalDuration == 0) {
                textCountdownView.setText("");
                return;
            } else {
                // Shows the remaining count when reversed and the elapsed count otherwise, never
                // below 1. With totalDuration 10 and progress 3 that is 7 reversed or 3 forward;
                // at progress 10 reversed it stays at 1. A zero totalDuration blanks the text
                // instead.
                textCountdownView.setRemaining(Math.max(1, reversed ? totalDuration - progress : progress));
                return;
            }
        }
        if (this.view instanceof CircleCountdownView) {
            CircleCountdownView circleCountdownView = (CircleCountdownView) this.view;
            if (reversed) {
                // Reversed circles get progressPercent unchanged and the remaining count floored
                // at 1, or 0 when totalDuration is 0. Forward circles get the complement with the
                // raw progress, so progressPercent 30 is passed as 70.
                circleCountdownView.c(progressPercent, totalDuration == 0 ? 0 : Math.max(1, totalDuration - progress));
                return;
            } else {
                circleCountdownView.c(100.0f - progressPercent, progress);
                return;
            }
        }
        if (this.view instanceof LinearCountdownView) {
            LinearCountdownView linearCountdownView = (LinearCountdownView) this.view;
            // The linear bar takes the complement when reversed (30 percent becomes 70) and is
            // redrawn through postInvalidate, which may be called from a thread other than the UI
            // thread.
            linearCountdownView.b = reversed ? 100.0f - progressPercent : progressPercent;
            linearCountdownView.postInvalidate();
        }
    }

    /**
     * Shows percent and the seconds left; text views show only the seconds, and zero clears them
     * like updateProgress does.
     */
    public final void updateTimer(int percent, int remaining) {
        // Unlike updateProgress, this needs no stored style and applies no reversal or floor, so
        // remaining is shown as given.
        if (this.view instanceof TextCountdownView) {
            TextCountdownView textCountdownView = (TextCountdownView) this.view;
            if (remaining == 0) {
                textCountdownView.setText("");
                return;
            } else {
                textCountdownView.setRemaining(remaining);
                return;
            }
        }
        if (this.view instanceof CircleCountdownView) {
            ((CircleCountdownView) this.view).c(percent, remaining);
        }
    }
}
