/*
 * Checks that CountdownComponent builds a view chosen by its type number and style name, and
 * replaces that view when attached again with another style. It also checks that progress and
 * timer updates reach the view, and that the view is laid out from an ElementStyle over per-type
 * defaults. Every attach goes into one FrameLayout inside a Robolectric activity.
 */
package app.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.explorestack.iab.utils.CircularProgressBar;
import com.explorestack.iab.vast.view.CircleCountdownView;
import com.explorestack.iab.vast.view.IabTextView;
import com.explorestack.iab.vast.view.LinearCountdownView;
import com.explorestack.iab.vast.view.TextCountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownComponentTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and parent
     * layout.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * A null style name attaches with no ElementStyle at all, which exercises each type's
     * defaults.
     */
    private CountdownComponent attach(int type, String styleName) {
        CountdownComponent component = new CountdownComponent(type);
        ElementStyle style = null;
        if (styleName != null) {
            style = new ElementStyle();
            style.style = styleName;
        }
        component.attach(activity, parent, style);
        return component;
    }

    @Test
    public void buildsEachElementByItsType() {
        // The type number picks the view, and for types 1 and 4 the style name can override it.
        // For example, text gives a text countdown and circular-reverse a circle; type 5 with
        // repeatfill also marks its data filled.
        assertNotNull(((CircleCountdownView) attach(0, "skip").view).image);
        assertTrue(attach(1, null).view instanceof CircleCountdownView);
        assertTrue(attach(1, "text").view instanceof TextCountdownView);
        // Type 2 without a style shows the default label Learn more.
        assertEquals("Learn more", ((IabTextView) attach(2, null).view).getText().toString());
        assertTrue(attach(3, null).view instanceof CircularProgressBar);
        assertTrue(attach(4, null).view instanceof LinearCountdownView);
        assertTrue(attach(4, "circular-reverse").view instanceof CircleCountdownView);
        CountdownComponent repeat = attach(5, "repeatfill");
        assertTrue(repeat.data.filled);
        assertNotNull(((CircleCountdownView) repeat.view).image);
    }

    @Test
    public void aNewStyleReplacesTheOldView() {
        CountdownComponent component = attach(4, "text");
        ElementStyle style = new ElementStyle();
        style.style = "circular";
        component.attach(activity, parent, style);
        // Re-attaching removes the earlier text view, so the parent still holds exactly one child,
        // the new circle.
        assertEquals(1, parent.getChildCount());
        assertSame(component.view, parent.getChildAt(0));
    }

    @Test
    public void progressAndTimerReachTheViews() {
        CountdownComponent text = attach(4, "text-reverse");
        // A reverse text countdown shows what remains: updateProgress(4, 40f, 10) gives 10 - 4 =
        // 6. updateTimer(0, 0) then clears the text.
        text.updateProgress(4, 40f, 10);
        assertEquals("6", ((TextCountdownView) text.view).getText().toString());
        text.updateTimer(0, 0);
        assertEquals("", ((TextCountdownView) text.view).getText().toString());
        CountdownComponent ring = attach(4, "circular");
        CircleCountdownView circle = (CircleCountdownView) ring.view;
        // For the circle, progress 30 gives 100 - 30 = 70 percent drawn and shows 3.
        // updateTimer(40, 6) sets percent 40 and value 6 directly.
        ring.updateProgress(3, 30f, 10);
        assertEquals(70f, circle.percent, 0);
        assertEquals(3, circle.value);
        ring.updateTimer(40, 6);
        assertEquals(40f, circle.percent, 0);
        assertEquals(6, circle.value);
        CountdownComponent bar = attach(4, "linear-reverse");
        // The reverse linear bar also turns progress 30 into 100 - 30 = 70.
        bar.updateProgress(3, 30f, 10);
        assertEquals(70f, ((LinearCountdownView) bar.view).b, 0);
    }

    @Test
    public void attachLaysTheViewOutFromItsStyleOverTheDefaults() {
        // Only width, vertical gravity and opacity are set. Height falls back to WRAP_CONTENT and
        // horizontal gravity to RIGHT for type 2.
        ElementStyle style = new ElementStyle();
        style.width = 20f;
        style.verticalGravity = Gravity.BOTTOM;
        style.opacity = 0.5f;
        CountdownComponent component = new CountdownComponent(2);
        component.attach(activity, parent, style);
        View view = component.view;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Width 20 is in dp, multiplied by the display density and rounded to pixels.
        assertEquals(Math.round(20 * activity.getResources().getDisplayMetrics().density), params.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
        assertEquals(0.5f, view.getAlpha(), 0);
    }
}
