// Stand-in for OkHttp3's ConnectionPool (its connection deque).
package http;

import connection.PooledConnection;
import java.util.ArrayDeque;

public final class ConnectionCache {
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
}
