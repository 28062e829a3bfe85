// Stand-in for Appodeal's public API (version, segment, interstitial init, load, show and callbacks).
package com.appodeal.ads;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    /** Ad types initialized so far. */
    public static int initializedTypes = 0;
    /** Ad types with an ad ready to show; none unless a test sets them. */
    public static int loadedTypes = 0;
    /** Ad types whose load fails; none unless a test sets them. */
    public static int failingTypes = 0;
    public static InterstitialCallbacks interstitialCallbacks = null;

    /** Initializing loads the interstitial: the callbacks hear of it if it loads or fails. */
    public static void initialize(android.app.Activity activity, String appKey, int adTypes, boolean consent) {
        initializedTypes |= adTypes;
        // Here the load callbacks fire before initialize returns, unlike the real Appodeal, which
        // reports a load later, once it finishes.
        InterstitialCallbacks callbacks = interstitialCallbacks;
        if (callbacks != null && (adTypes & INTERSTITIAL) == INTERSTITIAL) {
            if ((failingTypes & INTERSTITIAL) == INTERSTITIAL) {
                callbacks.onInterstitialFailedToLoad();
            } else if (isLoaded(INTERSTITIAL)) {
                callbacks.onInterstitialLoaded(false);
            }
        }
    }

    public static boolean isInitialized(int adTypes) {
        return (initializedTypes & adTypes) == adTypes;
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) == adTypes;
    }

    /** Shows a loaded interstitial once; the callbacks hear that it was shown, or that it could not be. */
    public static boolean show(android.app.Activity activity, int adTypes) {
        boolean shown = isLoaded(adTypes);
        loadedTypes &= ~adTypes;
        if (interstitialCallbacks != null && shown) {
            interstitialCallbacks.onInterstitialShown();
        } else if (interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShowFailed();
        }
        return shown;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static String getVersion() {
        return "2.11.1";
    }

    public static String getSegmentId() {
        return "-1";
    }
}
