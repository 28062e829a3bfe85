/*
 * JavaScript bridge whose getTokenForMessaging returns config.value on the first call and an empty
 * string on every later call.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import app.sdk.InterstitialLogger;

/** JavaScript interface that hands out the messaging token only once. */
public final class TokenBridge {
    /**
     * The flag is never reset, so the token is issued again only by a new TokenBridge.
     */
    public boolean tokenIssued = false;
    public final InterstitialLogger config;

    public TokenBridge(InterstitialLogger config) {
        this.config = config;
    }

    @JavascriptInterface
    public final String getTokenForMessaging() {
        if (tokenIssued) return "";
        tokenIssued = true;
        return config.value;
    }
}
