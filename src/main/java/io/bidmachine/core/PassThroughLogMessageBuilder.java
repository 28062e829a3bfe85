package io.bidmachine.core;

/**
 *  An extension for the Logger.LoggerMessageBuilder interface to use the passed string as-is
 */
public final class PassThroughLogMessageBuilder implements Logger.LoggerMessageBuilder {

    private PassThroughLogMessageBuilder() {}

    /**
     * Returns the message unchanged, including null; no prefix or formatting is added.
     */
    @Override public String buildMessage(String message) { return message; }

    public PassThroughLogMessageBuilder(LogBuilderAccessTag tag) {
        this();
    }

}
