// Stand-in for an outlined NetworkCapabilities call that DurakHelper.isOnline uses.
package com.criteo.publisher.advancednative;

import android.net.NetworkCapabilities;

public final class s_2 {
    public static boolean w(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
