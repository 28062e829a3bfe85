package com.ironsource.sdk.g;

// Stands in for ironSource's file download: a is the file it fetches.
public final class e_2 {
    public final String a;

    public e_2(String a) {
        this.a = a;
    }
}
