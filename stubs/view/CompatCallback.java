// Stand-in for a core compat callback marker.
package view;

public interface CompatCallback {
}
