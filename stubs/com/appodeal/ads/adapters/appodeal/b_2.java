// Stand-in for Appodeal's BidMachine adapter helpers (error and auction mapping).
package com.appodeal.ads.adapters.appodeal;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import io.bidmachine.utils.BMError;

public final class b_2 {
    public static Object a(Object auctionResult) {
        return auctionResult;
    }

    public static LoadingError b(BMError error) {
        return error == null ? LoadingError.InternalError : error.code == BMError.NO_CONTENT ? LoadingError.NoFill
                : error.code == BMError.TIMEOUT ? LoadingError.TimeoutError : LoadingError.InternalError;
    }

    public static void c(UnifiedAdCallback callback, BMError error) {
        if (error != null) android.util.Log.d("BidMachine", "load failed: " + error.message);
    }
}
