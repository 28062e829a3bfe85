// Stands in for the Vungle SDK's API client: the per-URL Retry-After deadlines its interceptor keeps.
package com.vungle.warren;

import java.util.concurrent.ConcurrentHashMap;

public class ApiClient {
    public static final String TAG = "VungleApiClient";

    public final ConcurrentHashMap<String, Long> retryAfterDataMap = new ConcurrentHashMap<>();
}
