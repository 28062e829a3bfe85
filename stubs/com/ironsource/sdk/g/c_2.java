package com.ironsource.sdk.g;

// Stands in for ironSource's demand source model: b is its name.
public final class c_2 {
    public final String b;

    public c_2(String b) {
        this.b = b;
    }
}
