// Stands in for an IAB view with a posted update (optimised name s_2 of this package): b() runs the update, k marks one posted, m its unset position.
package app.ad.ui;

public abstract class s_2 {
    public static int m = -1;
    public boolean k;

    public abstract void b();
}
