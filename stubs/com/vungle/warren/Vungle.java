// Stands in for the Vungle SDK's Vungle entry point: its log tag, configuring and playing ads; no ad is served here.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.model.AdConfig;
import com.vungle.warren.model.AdPayload;

public class Vungle {
    public static final String TAG = "Vungle";

    public static final Vungle _instance = new Vungle();

    public void configure(VungleSettings settings, boolean force) {
    }

    public static void onPlayError(String placementId, PlayAdCallback callback, VungleException e) {
        if (callback != null) {
            callback.onError(placementId, e);
        }
    }

    /** Nothing can be rendered here, so the play callback gets an error. */
    public static void renderAd(AdRequest request, PlayAdCallback callback, AdPayload payload, AdConfig config) {
        onPlayError(request.placementId, callback, new VungleException(1));
    }
}
