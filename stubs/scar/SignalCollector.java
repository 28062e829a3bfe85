// Stands in for Unity Ads' SignalCollector (also named collectors.SignalCollector): collects ad signals.
package scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalCollector {
    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler signalsHandler);
}
