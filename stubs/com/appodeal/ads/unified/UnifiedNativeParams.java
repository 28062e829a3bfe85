// Stands in for Appodeal's UnifiedNativeParams: the native load's parameters.
package com.appodeal.ads.unified;

import com.appodeal.ads.Native;

public interface UnifiedNativeParams extends UnifiedAdParams {
    Native.NativeAdType getNativeAdType();
}
