/*
 * Checks that the bridge hands out its logger's token on the first request and an empty string on
 * the next one.
 */
package app.webview;

import static org.junit.Assert.assertEquals;

import app.sdk.InterstitialLogger;

import org.junit.Test;

public class TokenBridgeTest {
    @Test
    public void tokenIsHandedOutOnce() {
        TokenBridge bridge = new TokenBridge(new InterstitialLogger("token", 0));
        assertEquals("token", bridge.getTokenForMessaging());
        assertEquals("", bridge.getTokenForMessaging());
    }
}
