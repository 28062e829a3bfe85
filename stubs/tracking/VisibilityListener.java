// Stands in for the Explorestack IAB visibility listener: b is the ad view a tracker ticks, a() is told when its show delay has run out.
package tracking;

public abstract class VisibilityListener {
    public final Object b;

    public VisibilityListener(Object b) {
        this.b = b;
    }

    public abstract void a();
}
