package com.ironsource.sdk.j.a;

import com.ironsource.sdk.g.d_2.e_2;

// Stands in for ironSource's rewarded video listener: a(demand source, reason) when it fails.
public interface d_2 {
    void a(String demandSourceName, String reason);

    void a(e_2 adType, String demandSourceName, String reason);
}
