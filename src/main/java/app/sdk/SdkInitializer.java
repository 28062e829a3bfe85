/*
 * One class serves several callers: its constructors fill the same loosely typed fields
 * differently. One form holds a consent state, consent flag and app key for SDK start-up. Another
 * holds a bitmap or data source and a load origin for images. A third holds a ViewTask and a view
 * array. As the k_2 callback, c runs the SDK's start-up steps when the result arrives and then
 * calls u3_2.z with adTypes, while runWhenDone uses adTypes as a countdown before running
 * callback.
 */
package app.sdk;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;

import com.appodeal.ads.AppodealPackageAddedReceiver;
import com.appodeal.ads.d0_2;
import com.appodeal.ads.k2_2;
import com.appodeal.ads.l5_2;
import com.appodeal.ads.o4_2;
import com.appodeal.ads.p2_2;
import com.appodeal.ads.segments.g_2;
import com.appodeal.ads.u3_2;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.a1_2;
import com.appodeal.ads.utils.h_2;
import com.appodeal.ads.utils.k_2;
import com.appodeal.ads.utils.n_2;
import com.appodeal.ads.utils.v_2;
import com.appodeal.ads.v4;
import com.appodeal.ads.z1_2;
import com.appodeal.ads.z3_2;

import app.consent.ConsentState;
import app.imaging.ImageUtils;
import app.imaging.LoadOrigin;
import app.io.DataSource;
import app.views.ViewTask;

import java.io.Serializable;
import java.util.Objects;

public final class SdkInitializer implements k_2 {
    /**
     * Holds the ad types passed at start-up, the countdown for runWhenDone, or the int given to
     * the image constructor, depending on the constructor used.
     */
    public int adTypes;

    public Object callback;
    public final Object consent;
    public final Serializable field;

    public SdkInitializer(ConsentState consentState, Boolean consent, String appKey, int adTypes) {
        this.callback = consentState;
        this.consent = consent;
        this.field = appKey;
        this.adTypes = adTypes;
    }

    // Counts down and runs the stored callback once the count reaches zero.
    public final void runWhenDone() {
        // callback must be a Runnable when the count hits zero, or the cast throws. Starting from
        // 2, the first call leaves 1 and the second reaches 0, runs the callback and clears it, so
        // it runs at most once. Later calls go negative and do nothing.
        if (--this.adTypes == 0) {
            Runnable runnable = (Runnable) this.callback;
            if (runnable != null) {
                runnable.run();
                this.callback = null;
            }
        }
    }

    @Override
    public final void c(h_2 result) {
        Serializable appKey = this.field;
        Object consent = this.consent;
        // Any exception in these steps is logged and clears u3_2.a, but u3_2.z(adTypes) still runs
        // after the block in every case.
        try {
            p2_2.a(u3_2.e, result, (ConsentState) this.callback, (Boolean) consent);
            v4.a().c(u3_2.e);
            a1_2.h().l(u3_2.e);
            Context context = u3_2.e;
            Boolean unusedFlag = l5_2.a;
            // The "appKey" preference is written only below, after this check. So the "install"
            // o4_2 is built and its l() called only when no key was stored before.
            if (!z3_2.b(context).a.contains("appKey")) {
                Context installContext = u3_2.e;
                o4_2 installRequest = new o4_2(installContext, "install");
                installRequest.g(installContext.getPackageName(), "id");
                installRequest.c.setEmptyResponseAllowed(true);
                installRequest.l();
            }
            z3_2.b(u3_2.e).a().putString("appKey", (String) appKey).apply();
            z1_2.c(u3_2.e);
            l5_2.v(u3_2.e);
            n_2.g(u3_2.e);
            n_2.f(u3_2.e);
            v_2.a(u3_2.e);
            com.appodeal.ads.utils.campaign_frequency.b_2.b(u3_2.e);
            g_2.c(u3_2.e);
            Application application = u3_2.d.getApplication();
            d0_2 lifecycleCallbacks = new d0_2();
            // The same object is registered for both activity lifecycle and component callbacks,
            // and so is every value of the b_2 enum below.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            application.registerComponentCallbacks(lifecycleCallbacks);
            for (com.appodeal.ads.utils.app.b_2 appCallbacks : com.appodeal.ads.utils.app.b_2.values()) {
                application.registerActivityLifecycleCallbacks(appCallbacks);
                application.registerComponentCallbacks(appCallbacks);
            }
            Boolean consentGiven = (Boolean) consent;
            ConsentState consentState = (ConsentState) this.callback;
            // A null consent flag or consent state is logged as "null".
            Log.log("SDK-Public", "Initialize", String.format("v%s/%s initialized, appKey: %s, package name: %s, consent: %s, manager consent: %s", "2.11.1", DateFormat.format("ddMMyy", com.appodeal.sdk.a_2.a).toString(), appKey, u3_2.e.getPackageName(), consentGiven == null ? null : String.valueOf(consentGiven), consentState != null ? com.explorestack.protobuf.adcom.a_2.v(consentState.getStatus()) : null));
            Log.log("SDK-Public", "Initialize", String.format("Current device is: %s", k2_2.p() ? "Emulator" : "Real Device"));
            if (u3_2.h != null && u3_2.i != null) {
                Log.log("SDK-Public", "Initialize", u3_2.j != null ? String.format("For %s v%s ev%s", u3_2.h, u3_2.i, u3_2.j) : String.format("For %s v%s", u3_2.h, u3_2.i));
            }
            Log.log("SDK-Public", "Initialize", String.format("Google play services version: %s", l5_2.z(u3_2.e)));
            if (Build.VERSION.SDK_INT >= 26) {
                Context appContext = u3_2.e;
                PackageManager packageManager = appContext.getPackageManager();
                // Stays 0 if the lookup throws or returns nothing, which skips the receiver
                // registration below.
                int targetSdkVersion = 0;
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 0);
                    if (applicationInfo != null) {
                        targetSdkVersion = applicationInfo.targetSdkVersion;
                    }
                } catch (Exception e) {
                    Log.log(e);
                }
                // Apps targeting API 26 or higher cannot get implicit broadcasts such as
                // PACKAGE_ADDED through the manifest, so the receiver is registered at runtime. A
                // failure there is only logged.
                if (targetSdkVersion >= 26) {
                    try {
                        AppodealPackageAddedReceiver appodealPackageAddedReceiver = new AppodealPackageAddedReceiver();
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                        intentFilter.addDataScheme("package");
                        u3_2.e.registerReceiver(appodealPackageAddedReceiver, intentFilter);
                    } catch (Exception e2) {
                        Log.log(e2);
                    }
                }
            }
            o4_2.j(u3_2.e).l();
        } catch (Exception e3) {
            Log.log(e3);
            u3_2.a = false;
        }
        u3_2.z(this.adTypes);
    }

    public SdkInitializer(Bitmap bitmap, DataSource source, LoadOrigin origin, int i) {
        // Exactly one of bitmap and source must be given. Both null or both set make the two sides
        // equal and raise AssertionError.
        if ((bitmap != null) == (source != null)) {
            throw new AssertionError();
        }
        this.callback = bitmap;
        this.consent = source;
        StringBuilder sb = ImageUtils.keyBuilder;
        this.field = origin;
        this.adTypes = i;
    }

    public SdkInitializer(DataSource source, LoadOrigin origin) {
        // A null source is rejected with "source == null" before delegating, so this bitmap-free
        // path always passes the check above.
        this(null, Objects.requireNonNull(source, "source == null"), origin, 0);
        StringBuilder sb = ImageUtils.keyBuilder;
    }

    public SdkInitializer(View[] viewArr) {
        // In this form callback stays null and adTypes stays 0.
        this.consent = new ViewTask(this, 2);
        this.field = viewArr;
    }
}
