// Stand-in for Pangle's video proxy settings.
package proxy;

public final class ProxyConfig {
    public static boolean debug;
}
