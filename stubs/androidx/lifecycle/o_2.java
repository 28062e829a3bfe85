// Stand-in for lifecycle's Lifecycle.
package androidx.lifecycle;

public class o_2 {
}
