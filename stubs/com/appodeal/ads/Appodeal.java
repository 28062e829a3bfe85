// Stand-in for Appodeal's public API (version, segment, interstitial init and callbacks).
package com.appodeal.ads;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    /** Ad types initialized so far. */
    public static int initializedTypes = 0;
    /** Ad types with an ad ready to show; none unless a test sets them. */
    public static int loadedTypes = 0;
    public static InterstitialCallbacks interstitialCallbacks = null;

    public static void initialize(android.app.Activity activity, String appKey, int adTypes, boolean consent) {
        initializedTypes |= adTypes;
    }

    public static boolean isInitialized(int adTypes) {
        return (initializedTypes & adTypes) == adTypes;
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) == adTypes;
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
