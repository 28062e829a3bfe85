/*
 * Holds one ad unit's QueryInfo or failure message; GmaSignalCollector caches it before generation
 * starts, so both fields may still be null.
 */
package obvinia;

import com.google.android.gms.ads.query.QueryInfo;

public final class QueryInfoHolder {
    public final String adUnitId;
    public QueryInfo queryInfo;
    public String error;

    public QueryInfoHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final QueryInfo getQueryInfo() {
        return queryInfo;
    }
}
