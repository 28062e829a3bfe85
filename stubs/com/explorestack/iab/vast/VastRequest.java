// Stands in for the Explorestack IAB VastRequest: loading a VAST ad; no ad is served here.
package com.explorestack.iab.vast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import vast.VastErrorNotifier;
import vast.VastLoadListener;

public class VastRequest {
    // VAST error code 303: no ad in the response.
    public static final int NO_AD = 303;

    /**
     * Loads the VAST document at url; with no ad server here it always answers "no ad", on the
     * main thread.
     */
    public void h(Context context, String url, VastLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new VastErrorNotifier(this, listener, context, NO_AD));
    }
}
