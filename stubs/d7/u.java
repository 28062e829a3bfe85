// Stands in for an ad SDK's debug log (d7.u): f(message) logs one line.
package d7;

public final class u {
    public static void f(String message) {
        android.util.Log.d("CommonLog", message);
    }
}
