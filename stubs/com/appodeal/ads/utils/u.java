// Stands in for Appodeal's tracking-URL macro processor; a is the macro kind it fills in.
package com.appodeal.ads.utils;

public final class u {
    public final int a;

    public u(int a) {
        this.a = a;
    }
}
