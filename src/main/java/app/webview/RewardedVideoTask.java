package app.webview;

import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.a.d_2;

public final class RewardedVideoTask implements Runnable {

    public final p_2 controller_f;
    public final d_2 listener_f0;
    public final c_2 model_f1;

    public RewardedVideoTask(p_2 controller, d_2 listener,
                             c_2 model) {
        this.controller_f = controller;
        this.listener_f0 = listener;
        this.model_f1 = model;
    }

    @Override
    public final void run() {
        // The type is always RewardedVideo. model_f1.b and controller_f.b are read when the task
        // runs, not when it is built.
        final e_2    type     = e_2.RewardedVideo;
        final String adSource = model_f1.b;
        final String tag      = controller_f.b;
        listener_f0.a(type, adSource, tag);
    }
}
