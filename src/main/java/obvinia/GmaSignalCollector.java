package obvinia;

import android.content.Context;

import androidx.lifecycle.z_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import app.actionbar.CardStack;
import app.task.DispatchTask;
import scar.SignalCollector;

public final class GmaSignalCollector implements SignalCollector {

    /**
     * Static, so constructing a new collector replaces the cache for every instance.
     */
    public static z_2 cache;

    public GmaSignalCollector(z_2 signalCache) {
        cache = signalCache;
    }

    @Override
    public final void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler signalsHandler) {
        CardStack counter = new CardStack(4);
        DispatchTask dispatchTask = new DispatchTask(25, this, signalsHandler);
        counter.slots = dispatchTask;
        // slots is set before any request starts, and this loop holds a count of its own until
        // every request has started, so the completion runs exactly once.
        counter.incrementCount();
        int length = interstitialAdUnitIds.length;
        int i = 0;
        while (i < length) {
            String adUnitId = interstitialAdUnitIds[i];
            // Counted before the request starts, so each pending request is included in count
            // before its callback can release it.
            counter.incrementCount();
            requestQueryInfo(context, adUnitId, AdFormat.INTERSTITIAL, counter);
            i++;
        }
        for (String adUnitId : rewardedAdUnitIds) {
            counter.incrementCount();
            requestQueryInfo(context, adUnitId, AdFormat.REWARDED, counter);
        }
        // The last release runs dispatchTask once: here if nothing is pending, else in the last
        // callback.
        counter.release();
    }

    /**
     * Uses callback type 0, which fills this holder's queryInfo or error and then releases
     * counter.
     */
    public final void requestQueryInfo(Context context, String adUnitId, AdFormat adFormat, CardStack counter) {
        AdRequest request = new AdRequest.Builder().build();
        QueryInfoHolder queryInfoHolder = new QueryInfoHolder(adUnitId);
        // Cached under the ad unit id before generation begins.
        cache.a.put(adUnitId, queryInfoHolder);
        QueryInfo.generate(context, adFormat, request, new QueryInfoCallback(queryInfoHolder, counter, 0));
    }
}
