// Stand-in for Appodeal's request-result callback.
package com.appodeal.ads;

import com.appodeal.ads.LoadingError;
import org.json.JSONObject;

public interface r4 {
    void a(JSONObject response);

    void a(LoadingError error);
}
