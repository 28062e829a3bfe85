package ads.signals;

import android.content.Context;

import androidx.lifecycle.z_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import obvinia.QueryInfoCallback;

import app.actionbar.CardStack;

import app.task.DispatchTask;

import scar.SignalCollector;

import java.util.Map;

public final class GmaSignalCollector implements SignalCollector {
    /**
     * Static, so each new collector replaces the cache used by every instance.
     */
    public static z_2 cache;
    public static Map holders;

    public GmaSignalCollector(z_2 signalCache) {
        cache = signalCache;
    }

    @Override // scar.SignalCollector
    public final void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler signalsHandler) {
        CardStack cardStack = new CardStack(4);
        Runnable onAllSignalsReady = new DispatchTask(27, this, signalsHandler);
        cardStack.slots = onAllSignalsReady;
        // As in obvinia.GmaSignalCollector, slots is set first and this loop holds a count until
        // all requests have started, so the completion runs once.
        cardStack.incrementCount();
        for (String adUnitId : interstitialAdUnitIds) {
            // Counted before its request starts, one per ad unit id across both arrays.
            cardStack.incrementCount();
            requestQueryInfo(context, adUnitId, AdFormat.INTERSTITIAL, cardStack);
        }
        for (String adUnitId : rewardedAdUnitIds) {
            cardStack.incrementCount();
            requestQueryInfo(context, adUnitId, AdFormat.REWARDED, cardStack);
        }
        // With no ad unit ids this release runs the completion task at once on the calling thread.
        cardStack.release();
    }

    public final void requestQueryInfo(Context context, String adUnitId, AdFormat adFormat, CardStack cardStack) {
        AdRequest adRequest = new AdRequest.Builder().build();
        QueryInfoHolder queryInfoHolder = new QueryInfoHolder(adUnitId);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(queryInfoHolder, cardStack, 2);
        // Stored before generate() starts so the holder is already in the cache when its callback
        // arrives.
        cache.a.put(adUnitId, queryInfoHolder);
        QueryInfo.generate(context, adFormat, adRequest, queryInfoCallback);
    }
}
