// Stands in for the SDK's stream helper: closing without throwing.
package util;

import java.io.Closeable;

public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
