/*
 * Stores WebKit's default user agent in the static Utils.httpAgentString. A thread waiting on the
 * latch is released once this runs, whether the lookup succeeded or not.
 */
package io.bidmachine.core;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.concurrent.CountDownLatch;

/**
 * Stores WebKit's default user agent in {@link Utils#httpAgentString} and releases the latch.
 */
public final class UserAgentLoader implements Runnable {

    final Context context;
    final CountDownLatch latch;

    public UserAgentLoader(Context context, CountDownLatch latch) {
        this.context = context;
        this.latch = latch;
    }

    @Override public void run() {
        try {
            Utils.httpAgentString = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            // Catching Throwable also covers Errors raised by WebView loading; on failure
            // httpAgentString keeps its earlier value.
            Logger.log(e);
        } finally {
            // Counting down in finally means a waiting thread is released even when the lookup
            // fails.
            latch.countDown();
        }
    }

}
