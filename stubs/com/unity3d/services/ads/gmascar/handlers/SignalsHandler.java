// Stands in for Unity Ads' SignalsHandler: told the collected signals, or why collecting failed.
package com.unity3d.services.ads.gmascar.handlers;

public interface SignalsHandler {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
