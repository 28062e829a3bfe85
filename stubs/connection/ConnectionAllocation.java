// Stand-in for OkHttp3's StreamAllocation.
package connection;

import java.lang.ref.WeakReference;
import java.net.Socket;

public final class ConnectionAllocation {
    public Object stream;
    public PooledConnection connection;

    public PooledConnection currentConnection() {
        return connection;
    }

    public void acquire(PooledConnection target, boolean reportedAcquired) {
        // Ignores reportedAcquired and, unlike OkHttp, never throws when already holding a
        // connection.
        connection = target;
        target.allocations.add(new WeakReference<>(this));
    }

    // Detaches from the connection when no stream is open; hands back its socket once the
    // connection has no allocation left.
    public Socket release(boolean noNewStreams, boolean released, boolean streamFinished) {
        if (streamFinished) stream = null;
        Socket socket = null;
        if (connection != null) {
            if (noNewStreams) connection.noNewStreams = true;
            if (stream == null && (released || connection.noNewStreams)) {
                connection.allocations.removeIf(r -> r.get() == this);
                if (connection.allocations.isEmpty()) socket = connection.socket;
                connection = null;
            }
        }
        return socket;
    }
}
