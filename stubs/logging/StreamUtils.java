// Stand-in for Appodeal's crash-hunter log helper.
package logging;

public final class StreamUtils {
    public static void logThrowable(Throwable throwable) {
        android.util.Log.w("CrashHunter", throwable);
    }

    public static void logEvent(String tag, String event, String message) {
        android.util.Log.d("CrashHunter", "[" + tag + "] " + event + ": " + message);
    }
}
