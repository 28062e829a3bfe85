// Stand-in for Appodeal's segment-condition operators ("op" name and its rule).
package com.appodeal.ads.segments;

import androidx.work.p_2;

public enum b_2 {
    GTE("$gte", new p_2(0)), EQ("$eq", new p_2(1)), IN("$in", new p_2(2)), MOD("$mod", new p_2(3));

    public final String a;
    public final c_2 b;

    b_2(String op, c_2 rule) {
        a = op;
        b = rule;
    }
}
