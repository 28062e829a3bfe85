// Stand-in for Appodeal's click-tracking callback.
package com.appodeal.ads.unified;

import org.json.JSONObject;

public interface UnifiedAdCallbackClickTrackListener {
    void onTrackSuccess(JSONObject response);

    void onTrackError();
}
