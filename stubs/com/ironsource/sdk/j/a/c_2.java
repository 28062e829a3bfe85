package com.ironsource.sdk.j.a;

// Stands in for one of ironSource's ad listeners: c(demand source, reason) when it fails.
public interface c_2 {
    void c(String demandSourceName, String reason);
}
