// Stands in for the Pangle video proxy server: a its socket, b its port, c its state (0 new, 1 serving, 2 stopped), d the tasks that serve a connection, g their settings; d() the loopback host, c() stops it.
package b2;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

public class n_2 {
    public volatile ServerSocket a;
    public volatile int b = -1;
    public final AtomicInteger c = new AtomicInteger(0);
    public d2.b_2 d;
    public Object g;

    public static String d() {
        return "127.0.0.1";
    }

    public void c() {
        c.set(2);
        h2.a_2.k(a);
    }
}
