package app.webview;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.a.a_2;

/**
 * Built after a render process loss, carrying the ad type and placement name for the run on the
 * controller.
 */
public final class AdDisplayTask implements Runnable {
    public final x_2 controller;
    public final e_2 adType;
    public final String payload;

    public AdDisplayTask(x_2 controller, e_2 adType, String payload) {
        this.controller = controller;
        this.adType = adType;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        e_2 rewardedVideo = e_2.RewardedVideo;
        x_2 controller = this.controller;
        e_2 adType = this.adType;
        // RewardedVideo and Interstitial go to the listener from j(adType); OfferWall calls
        // onOWAdClosed(); any other type does nothing.
        if (adType != rewardedVideo && adType != e_2.Interstitial) {
            if (adType == e_2.OfferWall) {
                controller.B.onOWAdClosed();
                return;
            }
            return;
        }
        int ignored = x_2.W;
        a_2 adListener = controller.j(adType);
        // j may return null, in which case nobody is notified.
        if (adListener != null) {
            adListener.a(adType, this.payload);
        }
    }
}
