// Stand-in for BidMachine's native ad.
package io.bidmachine.nativead;

import io.bidmachine.w1_2;

public class NativeAd implements w1_2 {
    public Object auctionResult;

    @Override
    public Object getAuctionResult() {
        return auctionResult;
    }
}
