// Stand-in for BidMachine's ad listener.
package io.bidmachine.banner;

import io.bidmachine.utils.BMError;
import io.bidmachine.w1_2;

public interface BannerListener {
    void onAdLoaded(w1_2 ad);

    void onAdLoadFailed(w1_2 ad, BMError error);

    void onAdShown(w1_2 ad);

    void onAdImpression(w1_2 ad);

    void onAdClicked(w1_2 ad);

    void onAdExpired(w1_2 ad);
}
