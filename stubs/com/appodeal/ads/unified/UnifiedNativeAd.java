// Stands in for Appodeal's UnifiedNativeAd: a native ad as an adapter hands it to the mediation.
package com.appodeal.ads.unified;

public abstract class UnifiedNativeAd {
}
