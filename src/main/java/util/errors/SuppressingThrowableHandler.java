package util.errors;

import handlers.ThrowableHandler;

import helpers.StreamUtils;

public class SuppressingThrowableHandler extends ThrowableHandler {
    @Override // handlers.ThrowableHandler
    public final void addSuppressed(Throwable cause, Throwable exception) {
        // Both must be non-null; attaching a throwable to itself makes addSuppressed throw
        // IllegalArgumentException.
        StreamUtils.checkNotNull(cause, "cause");
        StreamUtils.checkNotNull(exception, "exception");
        cause.addSuppressed(exception);
    }
}
