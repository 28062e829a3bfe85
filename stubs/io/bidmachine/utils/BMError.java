// Stand-in for BidMachine's error.
package io.bidmachine.utils;

public class BMError {
    public static final int NO_CONTENT = 103;
    public static final int TIMEOUT = 107;
    public final int code;
    public final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
