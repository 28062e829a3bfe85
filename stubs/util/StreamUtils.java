// Stand-in for small Appodeal helpers (controllers, argument checks).
package util;

import java.io.Closeable;
import com.appodeal.ads.AdType;
import com.appodeal.ads.z2_2;

public final class StreamUtils {
    private static final z2_2 INTERSTITIAL = new z2_2(AdType.Interstitial);
    private static final z2_2 VIDEO = new z2_2(AdType.Video);

    public static z2_2 interstitialController() {
        return INTERSTITIAL;
    }

    public static z2_2 videoController() {
        return VIDEO;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
