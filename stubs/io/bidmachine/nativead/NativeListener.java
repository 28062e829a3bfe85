// Stand-in for BidMachine's native-ad listener.
package io.bidmachine.nativead;

import io.bidmachine.banner.BannerListener;

public interface NativeListener extends BannerListener {
}
