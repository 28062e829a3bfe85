// Stands in for the Pangle video proxy's pinger (kind 0): sends "Ping" to the proxy and tells whether "OK" came back.
package b2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

public class m_2 implements Callable<Boolean> {
    public final String a;
    public final int b;
    public final int c;

    public m_2(String host, int port, int kind) {
        this.a = host;
        this.b = port;
        this.c = kind;
    }

    @Override
    public Boolean call() throws Exception {
        try (Socket socket = new Socket(a, b)) {
            socket.setSoTimeout(2000);
            OutputStream os = socket.getOutputStream();
            os.write("Ping\n".getBytes(h2.a_2.b));
            os.flush();
            return "OK".equals(new BufferedReader(new InputStreamReader(socket.getInputStream(), h2.a_2.b)).readLine());
        }
    }
}
