// Stand-in for Pangle's video proxy error.
package proxy;

public class ProxyException extends Exception {
    public ProxyException(Throwable cause) {
        super(cause);
    }
}
