/*
 * Tracks the device screen state with process-wide static fields. register seeds screenOn from
 * PowerManager, then subscribes the shared receiver to screen-on and screen-off broadcasts; the
 * registered flag limits this to once per process.
 */
package vast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.appodeal.ads.e2_2;

import java.util.WeakHashMap;

public abstract class ScreenStateMonitor {
    public static final WeakHashMap observers = new WeakHashMap();
    public static final e2_2 receiver = new e2_2(1);
    public static final IntentFilter filter = new IntentFilter();
    public static boolean registered;
    public static boolean screenOn;

    static {
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    public static synchronized void register(Context context) {
        if (registered) {
            return;
        }
        synchronized (ScreenStateMonitor.class) {
            if (registered) {
                return;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Seeding here makes screenOn correct before the first broadcast arrives.
            screenOn = powerManager.isScreenOn();
            // Registering on the application context avoids tying the receiver to a short-lived
            // caller such as an Activity.
            context.getApplicationContext().registerReceiver(receiver, filter);
            registered = true;
        }
    }
}
