// Stand-in for Appodeal's merged request runnable.
package com.appodeal.ads;

public final class t_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public t_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
