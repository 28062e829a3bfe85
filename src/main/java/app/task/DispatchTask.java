package app.task;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions, selected by kind. first and second are cast to the types
 * that kind expects. Not app.actionbar.DispatchTask: the two classes number their kinds apart.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25: {
                // obvinia.GmaSignalCollector: every query has answered. The handler gets the queries
                // by ad unit id, or the error of a query that failed.
                JSONObject signals = new JSONObject();
                String error = null;
                for (Object value : obvinia.GmaSignalCollector.cache.a.values()) {
                    obvinia.QueryInfoHolder holder = (obvinia.QueryInfoHolder) value;
                    error = addSignal(signals, holder.adUnitId, holder.queryInfo, holder.error, error);
                }
                reportSignals((SignalsHandler) second, signals, error);
                return;
            }
            case 27: {
                // The same for ads.signals.GmaSignalCollector.
                JSONObject signals = new JSONObject();
                String error = null;
                for (Object value : ads.signals.GmaSignalCollector.cache.a.values()) {
                    ads.signals.QueryInfoHolder holder = (ads.signals.QueryInfoHolder) value;
                    error = addSignal(signals, holder.adUnitId, holder.queryInfo, holder.error, error);
                }
                reportSignals((SignalsHandler) second, signals, error);
                return;
            }
        }
    }

    /** Puts a query under its ad unit id; returns the error so far, or this query's error. */
    private static String addSignal(JSONObject signals, String adUnitId, QueryInfo queryInfo, String queryError, String error) {
        if (queryInfo == null) {
            return queryError;
        }
        try {
            signals.put(adUnitId, queryInfo.getQuery());
            return error;
        } catch (JSONException e) {
            return e.getMessage();
        }
    }

    private static void reportSignals(SignalsHandler handler, JSONObject signals, String error) {
        if (error != null) {
            handler.onSignalsCollectionFailed(error);
        } else {
            handler.onSignalsCollected(signals.toString());
        }
    }
}
