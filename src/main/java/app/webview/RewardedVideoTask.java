package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.a.d_2;

public final class RewardedVideoTask implements Runnable {

    public final p_2 controller;
    public final d_2 listener;
    public final c_2 model;

    public RewardedVideoTask(p_2 controller, d_2 listener,
                             c_2 model) {
        this.controller = controller;
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void run() {
        // The type is always RewardedVideo. model.b and controller.b are read when the task
        // runs, not when it is built.
        final e_2    type     = e_2.RewardedVideo;
        final String adSource = model.b;
        final String tag = controller.b;
        listener.a(type, adSource, tag);
    }
}
