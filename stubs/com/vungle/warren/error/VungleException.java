// Stands in for the Vungle SDK's VungleException: an ad error carrying the SDK's error code.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public final int exceptionCode;

    public VungleException(int code) {
        super("Vungle error " + code);
        exceptionCode = code;
    }
}
