/*
 * Robolectric test that runs b_2 with kind 4 on a live activity while Build.VERSION.SDK_INT is
 * forced to 25. It counts the application's registered lifecycle callbacks before and after, and
 * checks that the controller holds a new activity once the main looper has run.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class b_2LibraryTest {
    @Test
    public void activityIsRecreatedUnderLifecycleWatchBelowApi28() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity old = controller.get();
        // Read by reflection, so the list's size can be compared before and after.
        List<?> callbacks = ReflectionHelpers.getField(old.getApplication(), "mActivityLifecycleCallbacks");
        int before = callbacks.size();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            new b_2(old, 4).run();
        } finally {
            // Restored in finally, so later tests see the real level even if run throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(before + 1, callbacks.size());
        // Runs the work queued on the paused main looper before the checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(old, controller.get());
        assertEquals(before, callbacks.size());
    }
}
