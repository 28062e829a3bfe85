// Stand-in for an SDK's shared main-thread handler.
package threads;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
