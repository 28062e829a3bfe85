// Stand-in for Appodeal's merged notification runnable.
package com.appodeal.ads;

public final class r1_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public r1_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // No listener is registered here.
    @Override
    public void run() {
    }
}
