// Stand-in for Appodeal's MREC callback.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedMrecCallback extends UnifiedAdCallback {
    void onAdLoaded(View view);
}
