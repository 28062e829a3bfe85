// Stands in for the Pangle video proxy's connection handler: a(socket, settings) serves one accepted connection.
package d2;

import java.net.Socket;

public interface b_2 {
    void a(Socket socket, Object settings);
}
