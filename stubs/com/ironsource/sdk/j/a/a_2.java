package com.ironsource.sdk.j.a;

import com.ironsource.sdk.g.d_2.e_2;

// Stands in for ironSource's ad product listener: a(type, demand source) when its ad closes.
public interface a_2 {
    void a(e_2 adType, String demandSourceName);
}
