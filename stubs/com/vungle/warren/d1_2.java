// Stand-in for Vungle's settings-report finished task.
package com.vungle.warren;

import app.task.MultiHandler;

public final class d1_2 implements Runnable {
    public final MultiHandler owner;
    public final int kind;

    public d1_2(MultiHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
