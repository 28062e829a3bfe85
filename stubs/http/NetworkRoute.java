// Stand-in for OkHttp3's Route.
package http;

public final class NetworkRoute {
    public final HostAddress address;

    public NetworkRoute(HostAddress address) {
        this.address = address;
    }
}
