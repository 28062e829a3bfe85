// Stands in for the Pangle video proxy's ProxySelector: the proxy's own host and port are reached directly, any other address as the selector it replaced says.
package b2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class u extends ProxySelector {
    public final ProxySelector a = ProxySelector.getDefault();
    public final String b;
    public final int c;

    public u(String host, int port) {
        this.b = host;
        this.c = port;
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (b.equals(uri.getHost()) && c == uri.getPort() || a == null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        return a.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        if (a != null) {
            a.connectFailed(uri, address, failure);
        }
    }
}
