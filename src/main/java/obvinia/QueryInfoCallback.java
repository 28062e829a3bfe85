/*
 * Receives the outcome of one QueryInfo generation, writes it into that request's holder, and then
 * releases the shared CardStack counter once. Success stores the QueryInfo and failure stores the
 * error message, and every branch releases, so a failed request still counts toward completion.
 */
package obvinia;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.actionbar.CardStack;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final int type;
    public final CardStack counter;
    /**
     * Its class must match type: obvinia.QueryInfoHolder for 0 or 1, ads.signals.QueryInfoHolder
     * otherwise, or the cast throws ClassCastException.
     */
    public final Object holder;

    public QueryInfoCallback(Object holder, CardStack counter, int type) {
        this.type = type;
        this.counter = counter;
        this.holder = holder;
    }

    @Override
    public final void onFailure(String error) {
        switch (type) {
            case 0:
                ((QueryInfoHolder) holder).error = error;
                counter.release();
                return;
            case 1:
                ((QueryInfoHolder) holder).error = error;
                counter.release();
                return;
            default:
                ((ads.signals.QueryInfoHolder) holder).error = error;
                counter.release();
                return;
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        // The holder is written before release, so a final release sees this result already
        // stored.
        switch (type) {
            case 0:
                ((QueryInfoHolder) holder).queryInfo = queryInfo;
                counter.release();
                return;
            case 1:
                ((QueryInfoHolder) holder).queryInfo = queryInfo;
                counter.release();
                return;
            default:
                ((ads.signals.QueryInfoHolder) holder).queryInfo = queryInfo;
                counter.release();
                return;
        }
    }
}
