package com.ironsource.sdk.j;

// Stands in for ironSource's listener asked to close the ad on show.
public interface g_2 {
    void onCloseRequested();
}
