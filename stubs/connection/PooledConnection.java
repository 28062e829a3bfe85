// Stand-in for OkHttp3's RealConnection.
package connection;

import http.HostAddress;
import http.NetworkRoute;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class PooledConnection {
    public final HostAddress address;
    public final List<Reference<ConnectionAllocation>> allocations = new ArrayList<>();
    public Object multiplexer;
    public Socket socket;
    public int allocationLimit = 1;
    public boolean noNewStreams;

    public PooledConnection(HostAddress address) {
        this.address = address;
    }

    /**
     * Needs equal addresses, while OkHttp can also coalesce HTTP/2 onto other hosts.
     */
    public boolean isEligible(HostAddress target, NetworkRoute route) {
        return !noNewStreams && allocations.size() < allocationLimit && address.equals(target)
                && (route == null || address.equals(route.address));
    }
}
