// Stands in for the Vungle SDK's play-callback wrapper (obfuscated o.g_2): b holds the PlayAdCallback.
package o;

public class g_2 {
    public Object b;
}
