// Stand-in for the IAB MRAID view options.
package mraidsetup;

public class MraidOptions {
    public final int kind;
    public Object listener;

    public MraidOptions(int kind) {
        this.kind = kind;
    }
}
