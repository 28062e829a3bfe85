package com.ironsource.sdk.j.a;

// Stands in for one of ironSource's ad listeners: d(demand source, reason) when it fails.
public interface b_2 {
    void d(String demandSourceName, String reason);
}
