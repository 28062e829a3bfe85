package io.bidmachine.core;

/**
 * Marker type that selects the accessible constructor of {@link NetworkRequestRunnable}.
 */
public abstract class RunnableAccessTag {}
