package io.bidmachine.core;

/**
 * Marker type that selects the accessible constructor of {@link PassThroughLogMessageBuilder}.
 */
public abstract class LogBuilderAccessTag {

}
