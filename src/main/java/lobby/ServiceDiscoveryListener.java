/*
 * Takes NsdManager discovery callbacks for a dlgJoinW and keeps its foundServices in step. A found
 * service replaces any earlier entry of the same name and a lost one only removes it. Each change
 * posts a DeviceListUpdater holding a copy of the list. Failures to start or stop discovery are
 * only logged with their error code.
 */
package lobby;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import java.util.ArrayList;

import app.cardlayout.DurakHelper;
import app.controls.DeviceListUpdater;
import que.gam.ch.join.dlgJoinW;

/**
 * Keeps the Wi-Fi lobby's list of other players' games: services named "durak_<name>" other than
 * this device's own. Every change rebuilds the list on the main thread.
 */
public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final dlgJoinW owner;

    public ServiceDiscoveryListener(dlgJoinW owner) {
        this.owner = owner;
    }

    /**
     * Shared by both callbacks. The found flag decides whether the service is added back after its
     * old entries go, so a service found twice is listed once, at the end.
     */
    private void update(NsdServiceInfo info, boolean found) {
        String name = info.getServiceName();
        if (name == null || !name.startsWith("durak_") || name.equals(dlgJoinW.SERVICE_NAME)) {
            return;
        }
        synchronized (owner.foundServices) {
            // Walks backwards so a removal does not shift entries still to be checked, and every
            // entry with the name is removed, not just the first.
            for (int i = owner.foundServices.size() - 1; i >= 0; i--) {
                if (name.equals(((NsdServiceInfo) owner.foundServices.get(i)).getServiceName())) {
                    owner.foundServices.remove(i);
                }
            }
            if (found) {
                owner.foundServices.add(info);
            }
            // The copy is made under the lock, so the main thread builds the list from a fixed
            // snapshot while later callbacks keep changing foundServices.
            new Handler(owner.getContext().getMainLooper()).post(new DeviceListUpdater(owner.list, new ArrayList(owner.foundServices), 0));
        }
    }

    @Override
    public final void onServiceFound(NsdServiceInfo info) {
        update(info, true);
    }

    @Override
    public final void onServiceLost(NsdServiceInfo info) {
        update(info, false);
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        DurakHelper.logDebug("djwd", "start_" + errorCode);
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        DurakHelper.logDebug("djwd", "stop_" + errorCode);
    }
}
