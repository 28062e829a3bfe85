package com.ironsource.sdk.controller;

// Stands in for ironSource's controller that failed to start: b is why, handed to each listener.
public final class p_2 {
    public final String b;

    public p_2(String b) {
        this.b = b;
    }
}
