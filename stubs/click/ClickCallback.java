// Stands in for the Explorestack IAB click callback handed to a VAST click listener.
package click;

public interface ClickCallback {
}
