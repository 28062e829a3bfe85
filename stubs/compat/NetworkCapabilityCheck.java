// Stand-in for an outlined NetworkCapabilities call that DurakHelper.isOnline uses.
package compat;

import android.net.NetworkCapabilities;

public final class NetworkCapabilityCheck {
    public static boolean hasConnection(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }
}
