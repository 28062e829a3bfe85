// Stand-in for an ad SDK's analytics sender: the connection set-up and clean-up that DispatchTask kind 2 calls.
package eventservice;

import java.io.Closeable;
import java.net.HttpURLConnection;

public final class EventSender {
    /** Makes the connection a JSON POST; false when it cannot be. */
    public static boolean prepareConnection(HttpURLConnection connection) {
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void close(Closeable input, Closeable output, HttpURLConnection connection) {
        try {
            if (input != null) input.close();
            if (output != null) output.close();
        } catch (Exception ignored) {
        }
        if (connection != null) connection.disconnect();
    }
}
