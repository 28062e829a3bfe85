// Stand-in for the optimiser's outlined NetworkCapabilities calls that DurakHelper.isOnline uses.
package androidx.appcompat.widget;

import android.net.NetworkCapabilities;

public final class a_2 {
    public static boolean C(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean v(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
