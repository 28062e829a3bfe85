// Stands in for a VPAID ad view's bridge: n set once the ad's script reports ready.
package s5;

public class c_2 {
    public volatile boolean n;
}
