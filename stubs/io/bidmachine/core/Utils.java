// Stands in for the BidMachine SDK's Utils: the HTTP user agent and quiet closing.
package io.bidmachine.core;

import java.io.Closeable;
import java.io.IOException;

public class Utils {
    public static String httpAgentString;

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.log(e);
            }
        }
    }
}
