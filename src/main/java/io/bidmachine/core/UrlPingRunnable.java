/*
 * Sends one GET to the URL and reads only the status code, then closes the response stream and
 * disconnects. Errors at any stage are logged and never thrown.
 */
package io.bidmachine.core;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingRunnable implements Runnable {

    final String url;

    public UrlPingRunnable(String url) {
        this.url = url;
    }

    @Override public void run() {
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws here, leaving connection null, so the finally block does
            // nothing.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Connection", "close");
            connection.setRequestMethod("GET");
            // Asking for the response code is what makes the request go out.
            connection.getResponseCode();
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (connection != null) {
                try {
                    // For an error status such as 404, getInputStream throws and the catch below
                    // logs it.
                    Utils.close(connection.getInputStream());
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
    }

}
