// Stands in for Appodeal's WaterfallParams: what the mediation knows of one waterfall request.
package com.appodeal.ads;

public final class WaterfallParams {
}
