package com.ironsource.sdk.j;

// Stands in for ironSource's offerwall listener.
public interface e_2 {
    void onGetOWCreditsFailed(String reason);

    void onOfferwallInitFail(String reason);

    void onOWShowFail(String reason);

    void onOWAdClosed();
}
