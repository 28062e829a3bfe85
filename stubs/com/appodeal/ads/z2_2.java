// Stand-in for an Appodeal ad-type controller (state of one ad type's requests).
package com.appodeal.ads;

import org.json.JSONObject;

public class z2_2 {
    public final Callbacks b = new Callbacks();
    public boolean q;
    public boolean f;
    public com.appodeal.ads.AdType d;
    public long m;
    public int o;
    public String p;
    public int n;
    public com.appodeal.ads.waterfall_filter.a_2 l;
    public final Networks c = new Networks();
    public JSONObject lastResponse;
    public n2_2 lastRequest;

    public z2_2(com.appodeal.ads.AdType type) {
        d = type;
    }

    public void q(JSONObject response) {
        lastResponse = response;
    }

    public void p(String event, String message) {
        android.util.Log.d("Appodeal", event + ": " + message);
    }

    public void E(n2_2 request) {
        lastRequest = request;
    }

    /** Stand-in for the controller's ad callbacks. */
    public static class Callbacks {
        public LoadingError lastError;

        public void C(b2_2 request, y0_2 ad, Object extra) {
        }

        public void F(b2_2 request, y0_2 ad, Object extra) {
        }

        public void j(n2_2 request, Object ad, Object extra, LoadingError error) {
            lastError = error;
        }
    }

    /** Stand-in for the controller's network registry: no ad network is installed here. */
    public static class Networks {
        public Network i(String name) {
            return null;
        }
    }

    /** Stand-in for an Appodeal ad network. */
    public interface Network {
        void initialize(android.app.Activity activity, n3_2 params, z0_2 info, Object callback);
    }
}
