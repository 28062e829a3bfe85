// Stands in for the Vungle SDK's re-configure job holder: a weak reference to the settings to apply.
package com.vungle.warren;

import java.lang.ref.WeakReference;

public class ConfigHolder {
    public final WeakReference<VungleSettings> reference;

    public ConfigHolder(VungleSettings settings) {
        reference = new WeakReference<>(settings);
    }
}
