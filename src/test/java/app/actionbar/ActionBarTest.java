/*
 * Tests the action bar helpers one at a time under Robolectric: a crash handler that rewrites a
 * drawable error, a sunrise and sunset calculator, an executor with two modes, toolbar layout
 * params, window-insets and menu-presenter callbacks, and an action mode whose finish clears the
 * delegate and fades its view. Window and action-mode callbacks are dynamic proxies that record
 * each method called, so a test can check which callbacks ran and in what order. Activities come
 * from Robolectric builders, and work posted to the main looper runs only when a test idles the
 * shadow looper.
 */
package app.actionbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.WindowInsetsCompat;

import app.sdk.constraints.AdStatsTracker;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
    @Test
    public void crashHandlerExplainsVectorDrawablesAndPassesOthersOn() {
        List<Throwable> seen = new ArrayList<>();
        // The wrapped handler records each throwable it receives, so seen.get(0) and seen.get(1)
        // are what CrashHandler passed on for the two calls below.
        CrashHandler handler = new CrashHandler((Thread.UncaughtExceptionHandler) (t, e) -> seen.add(e), 0);
        Resources.NotFoundException missing = new Resources.NotFoundException("Drawable ic_x not found");
        missing.initCause(new IllegalStateException("inflate"));
        // A "Drawable ... not found" message is expected to come out rewritten with an added hint,
        // keeping the cause and stack trace of the first exception.
        handler.uncaughtException(Thread.currentThread(), missing);
        Throwable other = new Resources.NotFoundException("String 7 not found");
        // A message about a string resource does not match the drawable case, so the same object
        // is passed on unchanged.
        handler.uncaughtException(Thread.currentThread(), other);
        Throwable rewritten = seen.get(0);
        assertTrue(rewritten.getMessage().startsWith("Drawable ic_x not found. If the resource you are trying"));
        assertSame(missing.getCause(), rewritten.getCause());
        assertArrayEquals(missing.getStackTrace(), rewritten.getStackTrace());
        assertSame(other, seen.get(1));
    }

    @Test
    public void sunriseAndSunsetForAPlaceAndTime() {
        SunriseCalculator sun = new SunriseCalculator();
        // Moscow at midsummer: civil dawn 02:44 and dusk 22:21 local time (UTC+3).
        sun.computeSunTimes(55.75, 37.62, Instant.parse("2024-06-21T12:00:00Z").toEpochMilli());
        // Both times are allowed two minutes of tolerance (120000 ms).
        assertEquals(Instant.parse("2024-06-20T23:44:00Z").toEpochMilli(), sun.sunriseMillis, 120000);
        assertEquals(Instant.parse("2024-06-21T19:21:00Z").toEpochMilli(), sun.sunsetMillis, 120000);
        // The given time falls between sunrise and sunset, and state is expected to be 0.
        assertEquals(0, sun.state);
        // At latitude and longitude 0 and 23:00 UTC the sun is down, and state is expected to be
        // 1.
        sun.computeSunTimes(0, 0, Instant.parse("2024-03-20T23:00:00Z").toEpochMilli());
        assertEquals(1, sun.state);
        // At 78.2 degrees north in polar night there is no sunrise, so sunriseMillis is expected
        // to be -1 while state stays 1.
        sun.computeSunTimes(78.2, 15.6, Instant.parse("2024-12-21T12:00:00Z").toEpochMilli());
        assertEquals(-1, sun.sunriseMillis);
        assertEquals(1, sun.state);
    }

    @Test
    public void threadExecutorStartsAThreadOrPostsToTheMainThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        Thread[] on = new Thread[1];
        // ThreadExecutor(0) is expected to run the task on a new thread, and the latch waits up to
        // five seconds for it.
        new ThreadExecutor(0).execute(() -> {
            on[0] = Thread.currentThread();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), on[0]);
        boolean[] posted = new boolean[1];
        // ThreadExecutor(1) posts the task to the main looper instead, so the task runs only once
        // the looper is idled below.
        new ThreadExecutor(1).execute(() -> posted[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted[0]);
    }

    @Test
    public void toolbarLayoutParamsGravity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "10px")
                .addAttribute(android.R.attr.layout_gravity, "center_horizontal").build();
        ToolbarLayoutParams inflated = new ToolbarLayoutParams(activity, attrs) {};
        // Gravity read from the attribute set is kept, and the copy constructor carries it over.
        assertEquals(Gravity.CENTER_HORIZONTAL, inflated.gravity);
        assertEquals(Gravity.CENTER_HORIZONTAL, new ToolbarLayoutParams(inflated) {}.gravity);
        // The width-and-height constructor defaults to START | CENTER_VERTICAL, while wrapping
        // plain ViewGroup.LayoutParams, which have no gravity, leaves 0.
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, new ToolbarLayoutParams(10, 10) {}.gravity);
        assertEquals(0, new ToolbarLayoutParams(new ViewGroup.LayoutParams(10, 10)) {}.gravity);
    }

    @Test
    public void insetsAndMenuPresenterCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        MenuBuilder menu = new MenuBuilder(activity);
        MenuBuilder sub = (MenuBuilder) menu.addSubMenu("Sub");
        List<String> calls = new ArrayList<>();
        Window window = activity.getWindow();
        // Each callback is logged as its method name and first argument, with " root" added when
        // the second argument is the root menu, and every call returns true.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (p, m, a) -> {
                    calls.add(m.getName() + " " + a[0] + (a[1] == menu ? " root" : ""));
                    return true;
                }));
        AppDelegate delegate = new AppDelegate(window);
        View content = new View(activity);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(
                androidx.core.graphics.Insets.of(0, 50, 0, 0)).build();
        MenuListener listener = new MenuListener(delegate, 1);
        // Without an action-mode view the 50-pixel top inset passes through, and once
        // actionModeView is set the listener is expected to consume it, giving 0.
        assertEquals(50, listener.onApplyWindowInsets(content, insets).getSystemWindowInsetTop());
        delegate.actionModeView = new ActionBarContextView(activity);
        assertEquals(0, listener.onApplyWindowInsets(content, insets).getSystemWindowInsetTop());
        Rect rect = new Rect(0, 50, 0, 0);
        // onFitSystemWindows is expected to zero rect.top in place.
        new InsetsListener(delegate).onFitSystemWindows(rect);
        assertEquals(0, rect.top);

        // Built with 1, the listener forwards a close of the root menu as onPanelClosed and a
        // submenu open as onMenuOpened, both with the id 108 seen in the expected list.
        listener.onCloseMenu(menu, true);
        assertTrue(listener.onOpenSubMenu(sub));
        assertEquals(List.of("onPanelClosed 108 root", "onMenuOpened 108"), calls);
        calls.clear();
        PanelState panel = new PanelState(0);
        panel.menu = menu;
        panel.isOpen = true;
        delegate.panels = new PanelState[] {null, panel};
        // Built with 0, the listener finds the panel in delegate.panels; index 1 holds the panel
        // that owns menu, and index 0 is null.
        MenuListener panels = new MenuListener(delegate, 0);
        // Closing the panel's own root menu marks the panel closed without any window callback.
        panels.onCloseMenu(menu, false);
        assertFalse(panel.isOpen);
        assertTrue(calls.isEmpty());
        panel.isOpen = true;
        // Closing a submenu also closes the owning panel, and this time onPanelClosed is reported
        // for id 0 with the root menu.
        panels.onCloseMenu(sub, false);
        assertFalse(panel.isOpen);
        assertEquals("onPanelClosed 0 root", calls.get(0));
        calls.clear();
        // With hasActionBar false, opening the root menu returns true and records nothing; once it
        // is set, only the root-menu open is reported.
        assertTrue(panels.onOpenSubMenu(menu));
        delegate.hasActionBar = true;
        panels.onOpenSubMenu(sub);
        panels.onOpenSubMenu(menu);
        assertEquals(List.of("onMenuOpened 108 root"), calls);
    }

    @Test
    public void actionModeTitleMenuAndFinishWithItsFade() {
        // setup() takes the activity through its lifecycle, so the context view set as content is
        // attached and can animate.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        android.view.ActionMode.Callback app = (android.view.ActionMode.Callback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {android.view.ActionMode.Callback.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return true;
                });
        ActionBarContextView bar = new ActionBarContextView(activity);
        activity.setContentView(bar);
        ActionBarImpl actionBar = new ActionBarImpl(activity, bar, new ActionBarOverlayLayout(activity));
        AppDelegate delegate = new AppDelegate(activity.getWindow());
        delegate.subDecor = new android.widget.FrameLayout(activity);
        delegate.actionModeView = bar;
        // The app callback reaches ActionModeImpl through ActionModeCallbackWrapper and
        // AdStatsTracker, so its recorded calls show what passes through both layers.
        ActionModeImpl mode = new ActionModeImpl(actionBar, activity,
                new ActionModeCallbackWrapper(delegate, new AdStatsTracker(activity, app)));
        actionBar.actionMode = mode;
        delegate.actionMode = mode;
        mode.setTitle("Throw in");
        mode.setSubtitle("2 cards");
        View custom = new View(activity);
        mode.setCustomView(custom);
        assertEquals("Throw in", mode.getTitle());
        assertEquals("2 cards", mode.getSubtitle());
        assertSame(custom, mode.getCustomView());
        mode.getMenu().add("Take");
        // invalidate leads to onPrepareActionMode on the callback, and selecting the added item
        // gives onActionItemClicked, which returns true.
        mode.invalidate();
        assertTrue(mode.onMenuItemSelected(mode.getMenu(), mode.getMenu().getItem(0)));
        // finish leads to onDestroyActionMode and clears the action mode from both the bar and the
        // delegate, after which item selection returns false.
        mode.finish();
        assertEquals(null, actionBar.actionMode);
        assertEquals(null, delegate.actionMode);
        assertFalse(mode.onMenuItemSelected(mode.getMenu(), mode.getMenu().getItem(0)));
        // Idling the looper for a second lets the fade-out finish, leaving the bar at alpha 0 and
        // delegate.fadeAnimation null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, bar.getAlpha(), 0f);
        assertEquals(null, delegate.fadeAnimation);
        assertEquals(List.of("onPrepareActionMode", "onActionItemClicked", "onDestroyActionMode"), calls);
    }
}
