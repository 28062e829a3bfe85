// Stands in for the access R8 widened when it merged ViewPager's end-of-scroll runnable into androidx.activity.d_2 (kind 8): both calls are package-private in ViewPager.
package androidx.viewpager.widget;

public final class PagerAccess {
    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
