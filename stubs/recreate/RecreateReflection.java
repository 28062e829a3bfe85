// Stand-in for the reflection that androidx.core's ActivityRecreator looks up in the platform's ActivityThread.
package recreate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateReflection {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Field sessionField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method executeMethod = method("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class);
    public static final Method relaunchMethod = method("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method recreateMethod = method("performStopActivity", android.os.IBinder.class, boolean.class);

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
