// Stands in for Appodeal's UnifiedAdParams: what the mediation hands an adapter for one load.
package com.appodeal.ads.unified;

public interface UnifiedAdParams {
}
