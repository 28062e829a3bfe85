// Stands in for the Vungle SDK's play request: the placement and its play callback.
package com.vungle.warren;

public class AdPlayRequest {
    public final String placementId;
    public final PlayAdCallback callback;

    public AdPlayRequest(String placementId, PlayAdCallback callback) {
        this.placementId = placementId;
        this.callback = callback;
    }
}
