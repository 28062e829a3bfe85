// Stands in for Appodeal's UnifiedFullscreenAdCallback: a full-screen adapter's show events to the mediation.
package com.appodeal.ads.unified;

public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {
    void onAdClosed();

    void onAdShown();

    void onAdShowFailed();

    void printError(String message, int code);
}
