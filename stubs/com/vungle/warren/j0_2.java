// Stand-in for Vungle's play-callback forwarder (by kind: 0 creativeId, 1 start, 2 end, 3 click, 4 left app, 5 rewarded, 6 viewed).
package com.vungle.warren;

import app.task.MultiHandler;

public final class j0_2 implements Runnable {
    public final MultiHandler wrapper;
    public final String id;
    public final int kind;

    public j0_2(MultiHandler wrapper, String id, int kind) {
        this.wrapper = wrapper;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayAdCallback callback = (PlayAdCallback) wrapper.primary;
        switch (kind) {
            case 0: callback.creativeId(id); return;
            case 1: callback.onAdStart(id); return;
            case 2: callback.onAdEnd(id); return;
            case 3: callback.onAdClick(id); return;
            case 4: callback.onAdLeftApplication(id); return;
            case 5: callback.onAdRewarded(id); return;
            default: callback.onAdViewed(id);
        }
    }
}
