// Stands in for the Vungle SDK's VungleBanner: the state its refresh timer reads.
package com.vungle.warren;

public class VungleBanner {
    public static int refreshTimeout;

    public final String placementId;
    public final Object adSize;
    public final AdLoadCallback callback;
    public boolean timedOut;

    public VungleBanner(String placementId, Object adSize, AdLoadCallback callback) {
        this.placementId = placementId;
        this.adSize = adSize;
        this.callback = callback;
    }
}
