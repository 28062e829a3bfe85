// Stand-in for Criteo's native ad, as the merged DispatchTask hands it to its loader.
package com.criteo.publisher.advancednative;

public class CriteoNativeAd {
}
