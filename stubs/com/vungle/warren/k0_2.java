// Stand-in for Vungle's ad-end forwarder.
package com.vungle.warren;

import app.task.MultiHandler;

public final class k0_2 implements Runnable {
    public final MultiHandler wrapper;
    public final String id;
    public final boolean completed;
    public final boolean clicked;

    public k0_2(MultiHandler wrapper, String id, boolean completed, boolean clicked) {
        this.wrapper = wrapper;
        this.id = id;
        this.completed = completed;
        this.clicked = clicked;
    }

    @Override
    public void run() {
        ((PlayAdCallback) wrapper.primary).onAdEnd(id, completed, clicked);
    }
}
