// Stands in for Appodeal's SDK logger (tag, operation, message), written to logcat.
package logging;

import android.util.Log;

public final class AppLogger {
    public static void log(String tag, String operation, String message) {
        Log.d(tag, operation + ": " + message);
    }

    public static void logError(Throwable throwable) {
        Log.e("Appodeal", String.valueOf(throwable.getMessage()), throwable);
    }
}
