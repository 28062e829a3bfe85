// Stands in for the access R8 widened when it merged DrawableContainerCompat's animation runnable into androidx.activity.d_2 (kind 1): animate is package-private.
package androidx.appcompat.graphics.drawable;

public final class DrawableAccess {
    public static void animate(DrawableContainerCompat drawable, boolean schedule) {
        drawable.animate(schedule);
    }
}
