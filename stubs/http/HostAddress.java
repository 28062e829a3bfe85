// Stand-in for OkHttp3's Address (host and port).
package http;

import java.util.Objects;

public final class HostAddress {
    public final String host;
    public final int port;

    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        // OkHttp's Address also compares proxy, DNS, TLS and other settings.
        return o instanceof HostAddress && ((HostAddress) o).host.equals(host) && ((HostAddress) o).port == port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }
}
