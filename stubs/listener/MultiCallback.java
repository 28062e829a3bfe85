// Stand-in for Appodeal's merged network-init callback.
package listener;

public class MultiCallback {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
