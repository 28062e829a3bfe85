// Stands in for the BidMachine SDK's Logger: logs SDK failures.
package io.bidmachine.core;

import android.util.Log;

public class Logger {
    public interface LoggerMessageBuilder {
        String buildMessage(String message);
    }

    public static void log(Throwable throwable) {
        Log.w("BidMachine", throwable);
    }
}
