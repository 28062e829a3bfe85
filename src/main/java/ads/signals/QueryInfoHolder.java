package ads.signals;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * queryInfo and error stay null until set from outside; adUnitId is fixed.
 */
public final class QueryInfoHolder {
    public final String adUnitId;
    public QueryInfo queryInfo;
    public String error;

    public QueryInfoHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final QueryInfo getQueryInfo() {
        return this.queryInfo;
    }
}
