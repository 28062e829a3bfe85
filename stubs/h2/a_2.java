// Stands in for Pangle's IO utilities: b the charset it writes in, k(closeable) closes quietly.
package h2;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset b = Charset.forName("UTF-8");

    public static void k(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
