// Stand-in for BidMachine's ad view.
package io.bidmachine;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements w1_2 {
    public Object auctionResult;

    public AdView(Context context) {
        super(context);
    }

    @Override
    public Object getAuctionResult() {
        return auctionResult;
    }
}
