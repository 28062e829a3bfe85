// Stand-in for Google Mobile Ads' initialization result.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
