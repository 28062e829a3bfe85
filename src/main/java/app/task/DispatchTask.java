package app.task;

import android.app.Application;
import androidx.work.impl.constraints.ConstraintListener;
import app.sdk.constraints.ConstraintTracker;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred library actions, selected by kind: 1 marks the token of the activity
 * being recreated, 2 unregisters the recreate callbacks, 7 tells constraint listeners the tracker's
 * value, 10 POSTs a stats JSON, 25 and 27 hand the signals that obvinia's and ads.signals'
 * GmaSignalCollector gathered to the signals handler. first and second are cast to the types that kind expects. Not
 * app.actionbar.DispatchTask: the two classes number their kinds apart.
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

    /**
     * The same task with kind given last.
     */
    public DispatchTask(Object first, Object second, int kind) {
        this(kind, first, second);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((recreate.RecreateCallbacks) first).currentlyRecreatingToken = second;
                return;
            case 2:
                ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
                return;
            case 7:
                // second is an untyped list; each element must be a ConstraintListener or the cast
                // throws.
                for (Object listener : (List) second) {
                    ((ConstraintListener) listener).onConstraintChanged(((ConstraintTracker) first).currentValue);
                }
                return;
            case 10:
                // first is the body and second the address, in that order.
                post((String) first, (String) second);
                return;
            case 25: {
                // Every query has answered: the handler gets the queries by ad unit id, or the error of
                // a query that failed.
                JSONObject signals = new JSONObject();
                String error = null;
                // One error reports the whole collection as failed; none of the queries gathered
                // is then handed on.
                for (Object value : obvinia.GmaSignalCollector.cache.a.values()) {
                    obvinia.QueryInfoHolder holder = (obvinia.QueryInfoHolder) value;
                    error = addSignal(signals, holder.adUnitId, holder.queryInfo, holder.error, error);
                }
                reportSignals((SignalsHandler) second, signals, error);
                return;
            }
            case 27: {
                JSONObject signals = new JSONObject();
                String error = null;
                for (Object value : ads.signals.GmaSignalCollector.cache.a.values()) {
                    ads.signals.QueryInfoHolder holder = (ads.signals.QueryInfoHolder) value;
                    error = addSignal(signals, holder.adUnitId, holder.queryInfo, holder.error, error);
                }
                reportSignals((SignalsHandler) second, signals, error);
                return;
            }
            default:
                // An unknown kind throws on whichever thread runs the task.
                throw new IllegalStateException("no task of kind " + kind);
        }
    }

    // Puts a query under its ad unit id; returns the error so far, or this query's error.
    private static String addSignal(JSONObject signals, String adUnitId, QueryInfo queryInfo, String queryError, String error) {
        // A query without info gives its own error in place of the one so far.
        if (queryInfo == null) {
            return queryError;
        }
        try {
            signals.put(adUnitId, queryInfo.getQuery());
            return error;
        } catch (JSONException e) {
            // A put that throws, for instance for a null ad unit id, turns its message into the
            // error.
            return e.getMessage();
        }
    }

    private static void reportSignals(SignalsHandler handler, JSONObject signals, String error) {
        if (error != null) {
            handler.onSignalsCollectionFailed(error);
        } else {
            // Success only when no error is left; an empty cache hands on "{}".
            handler.onSignalsCollected(signals.toString());
        }
    }

    // Sends the JSON body; the reply is not read beyond its status.
    private static void post(String body, String address) {
        HttpURLConnection connection = null;
        try {
            // Connect and read each wait at most 10 s; every failure is only logged, never passed
            // to the caller.
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Asking for the status is what waits for the reply.
            android.util.Log.d("DispatchTask", "stat sent: " + connection.getResponseCode());
        } catch (Exception e) {
            android.util.Log.w("DispatchTask", "stat not sent", e);
        } finally {
            // Still null when the address could not be opened.
            if (connection != null) connection.disconnect();
        }
    }
}
