package app.cardlayout;

import android.app.Activity;
import android.os.Handler;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ogury.ed.internal.TableStep;

import app.sdk.InterstitialLogger;

/**
 * Static state for the interstitial fallback. useAppodeal decides which network gets a second
 * attempt and which failure ends the chain.
 */
public abstract class AdsState {

    /** Server field 3 "adMob": AdMob goes first and Appodeal second; false: Appodeal first, AdMob second. */
    public static boolean useAppodeal = true;
    public static boolean adsEnabled = true;
    /**
     * Keeps the first network's error so the final log line carries both messages.
     */
    public static String lastErrorMessage = "";
    public static InterstitialAd interstitial;

    public static void onAdmobFailed(String errMsg) {

        interstitial = null;

        // Only this branch moves on to Appodeal. In the other branch both attempts have already
        // failed.
        if (useAppodeal) {

            lastErrorMessage = errMsg;
            initAppodeal();
        } else {

            // After both networks fail, adStatus moves from 1 to 2. Any other value is left as it is.
            if (DurakHelper.adStatus == 1) {

                DurakHelper.adStatus = 2;
            }

            DurakHelper.logAdvert("am20", lastErrorMessage + "\n\t\t\t\t\t\t     " + errMsg);
        }
    }

    public static void onAppodealFailed(String errMsg) {

        // Callbacks are detached before deciding whether to try the other path.
        Appodeal.setInterstitialCallbacks(null);

        if (!useAppodeal) {

            lastErrorMessage = errMsg;
            new Handler(DurakHelper.game.getContext().getMainLooper()).post(new TableStep(5));

        } else {

            if (DurakHelper.adStatus == 1) {

                DurakHelper.adStatus = 2;
            }

            DurakHelper.logAdvert("apde", lastErrorMessage + "\n\t\t\t\t\t\t     " + errMsg);
        }
    }

    public static void initAppodeal() {

        try {

            Activity mainActivity = (Activity) DurakHelper.game.getContext();
            String appKey = DurakHelper.russian ? "YOUR_APPODEAL_APP_KEY_RU" : "YOUR_APPODEAL_APP_KEY";
            InterstitialLogger callbacks = new InterstitialLogger(appKey, Appodeal.INTERSTITIAL);

            Appodeal.setInterstitialCallbacks(callbacks);

            // Already initialized for interstitials: the one it holds loaded is shown, else the
            // failure goes on as a failed load at initialization does.
            if (Appodeal.isInitialized(Appodeal.INTERSTITIAL)) {

                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {

                    Appodeal.show(mainActivity, Appodeal.INTERSTITIAL);
                } else {

                    callbacks.onInterstitialFailedToLoad();
                }
                return;
            }

            Appodeal.initialize(mainActivity, appKey, Appodeal.INTERSTITIAL, false);

        } catch (Throwable ex) {

            onAppodealFailed("apde_5 " + ex.getMessage());
        }
    }

}
