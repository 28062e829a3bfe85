// Stand-in for Appodeal's service registry.
package com.appodeal.ads;

import android.content.Context;
import org.json.JSONArray;

public final class ApdServiceRegistry {
    private static final ApdServiceRegistry INSTANCE = new ApdServiceRegistry();
    public JSONArray services;

    public static ApdServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, JSONArray services) {
        this.services = services;
    }
}
