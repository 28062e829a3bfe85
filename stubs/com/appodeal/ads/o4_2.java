// Stand-in for an Appodeal server request (not sent: no Appodeal server here).
package com.appodeal.ads;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class o4_2 {
    public final Context context;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Options c = new Options();

    public o4_2(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public static o4_2 j(Context context) {
        return new o4_2(context, "init");
    }

    public void g(String value, String key) {
        params.put(key, value);
    }

    public void l() {
        android.util.Log.d("Appodeal", "request " + path + " " + params);
    }

    /** Stand-in for the request's options. */
    public static class Options {
        public boolean emptyResponseAllowed;

        public void setEmptyResponseAllowed(boolean allowed) {
            emptyResponseAllowed = allowed;
        }
    }
}
