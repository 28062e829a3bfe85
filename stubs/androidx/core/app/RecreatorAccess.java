// Same-package access to androidx.core's ActivityRecreator (package-private): its lookups under the names b_2 kind 4 uses.
package androidx.core.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RecreatorAccess {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Field sessionField = ActivityRecreator.mainThreadField;
    public static final Field tokenField = ActivityRecreator.tokenField;
    /** ActivityThread.requestRelaunchActivity, looked up on API 26 and 27 only. */
    public static final Method executeMethod = ActivityRecreator.requestRelaunchActivityMethod;
    public static final Method relaunchMethod = ActivityRecreator.performStopActivity3ParamsMethod;
    public static final Method recreateMethod = ActivityRecreator.performStopActivity2ParamsMethod;

    /** Posts the stop of the paused activity if it is the one being recreated; true when posted. */
    public static boolean queueOnStopIfNecessary(Object token, int hashCode, Activity activity) {
        return ActivityRecreator.queueOnStopIfNecessary(token, hashCode, activity);
    }
}
