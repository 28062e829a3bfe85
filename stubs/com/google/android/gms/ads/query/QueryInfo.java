// Stands in for Google Mobile Ads' QueryInfo: a signal query, made on a background thread per ad format.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QueryInfo {
    /** The queries the ad service hands out, per format; a format with none fails, as with no ad service. */
    public static final Map<AdFormat, String> served = new ConcurrentHashMap<>();

    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        new Thread(() -> {
            String query = served.get(format);
            if (query == null) {
                callback.onFailure("No query for " + format);
            } else {
                callback.onSuccess(new QueryInfo(query));
            }
        }).start();
    }
}
