/*
 * Immutable code-and-message pair for a failed event request; three shared instances cover unknown
 * failures (-1), timeouts (408) and connection errors (2), and toString renders "Error: code -
 * message".
 */
package com.appodeal.ads.services.event_service.internal;

public final class RequestError {

    public final int code;
    @SuppressWarnings("FieldCanBeLocal")
    public final String message;

    public static final RequestError UNKNOWN = new RequestError(-1, "Unknown");
    public static final RequestError TIMEOUT = new RequestError(408, "Connection timeout");
    public static final RequestError CONNECTION_ERROR = new RequestError(2, "Connection error");

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error: " + code + " - " + message;
    }
}
