/*
 * Runnable that, for a RewardedVideo or Interstitial type, hands the stored payload to the
 * listener the controller's j returns for that type, and for OfferWall calls onOWAdClosed on the
 * controller's B; any other type does nothing.
 */
package app.webview;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.a.a_2;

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
        if (adType != e_2.RewardedVideo && adType != e_2.Interstitial) {
            if (adType == e_2.OfferWall) {
                controller.B.onOWAdClosed();
                return;
            }
            return;
        }
        // A null listener means nobody is told.
        a_2 adListener = controller.j(adType);
        if (adListener != null) {
            adListener.a(adType, this.payload);
        }
    }
}
