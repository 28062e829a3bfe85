/*
 * Supplies the Wi-Fi transport for the join dialog through network service discovery. Listening
 * opens a server socket on a free port, advertises it as a "_http._tcp." service named
 * SERVICE_NAME and starts WifiThread mode 0; discovery creates a ServiceDiscoveryListener and
 * starts WifiThread mode 1. A typed peer name selects the found service named "durak_" plus that
 * name, and pressing the invite button resolves it through ServiceResolveListener, or cancels
 * setup when none matched.
 */
package que.gam.ch.join;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;

import app.cardlayout.DurakHelper;

import lobby.ServiceDiscoveryListener;
import app.net.ServiceRegistrationListener;
import app.net.ServiceResolveListener;
import lobby.WifiThread;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;

public final class dlgJoinW extends dlgJ {
    /**
     * The name is computed once at class initialisation, so later changes to playerName are not
     * reflected in it.
     */
    public static final String SERVICE_NAME = "durak_" + DurakHelper.playerName;
    /**
     * serverSocket and registrationListener are static, so they are shared by every dialog of this
     * class and replaced on each listen.
     */
    public static ServerSocket serverSocket = null;
    public static ServiceRegistrationListener registrationListener;
    public final NsdManager nsdManager;
    public ServiceDiscoveryListener discoveryListener;
    public boolean registered = false;
    /**
     * Searched by onInput for the service that matches the typed name.
     */
    public final ArrayList foundServices = new ArrayList();
    public NsdServiceInfo selectedService = null;

    public dlgJoinW() {
        super(3);
        // nsdManager is final and assigned only after super(3) returns, so during the base
        // constructor's teardown it is null and those calls throw and are swallowed.
        this.nsdManager = (NsdManager)DurakHelper.game.getContext().getSystemService(Context.NSD_SERVICE);
        this.setListening(true);
        this.setDiscovering(true);
    }

    @Override
    public final void onView(int btn, View view) {
        super.onView(btn, view);
        if (btn == 11) {
            if (this.selectedService == null) {
                this.cancelSetup();
            } else {
                try {
                    // The result arrives in ServiceResolveListener; a failure while starting the
                    // resolve is only logged.
                    this.nsdManager.resolveService(this.selectedService, new ServiceResolveListener(this));
                } catch (Throwable e) {
                    DurakHelper.logError("djwob", e.getMessage());
                }

            }
        }
    }

    @Override
    public final void onInput(String peerName) {
        try {
            super.onInput(peerName);
            this.selectedService = null;
            Iterator iterator = this.foundServices.iterator();

            while(iterator.hasNext()) {
                NsdServiceInfo info = (NsdServiceInfo)iterator.next();
                // An exact match is needed: peer "Ann" selects only a service named "durak_Ann".
                // The first match wins.
                if (("durak_" + peerName).compareTo(info.getServiceName()) == 0) {
                    this.selectedService = info;
                    return;
                }
            }
        } catch (Throwable e) {
            DurakHelper.logError("djwol", e.getMessage());
        }

    }

    @Override
    public final void setListening(boolean listen) {
        // Same guard as in the Bluetooth variant: false always tears down, and true rebuilds only
        // when no accept thread exists.
        if (!listen || this.serverThread == null) {
            try {
                this.nsdManager.unregisterService(registrationListener);
            } catch (Throwable ex) {
            }

            registrationListener = null;

            try {
                this.serverThread.interrupt();
            } catch (Throwable ex) {
            }

            this.serverThread = null;

            try {
                serverSocket.close();
            } catch (Throwable ex) {
            }

            serverSocket = null;
            if (listen) {
                // A new listener is created for each registration, because NsdManager rejects a
                // listener that is already in use.
                registrationListener = new ServiceRegistrationListener();

                try {
                    // Port 0 lets the system choose a free port, which is then advertised in the
                    // service info.
                    serverSocket = new ServerSocket(0);
                } catch (Throwable ex) {
                }

                if (serverSocket == null) {
                    DurakHelper.logDebug("djwa", "ss_0");
                } else {
                    NsdServiceInfo info = new NsdServiceInfo();
                    info.setServiceType("_http._tcp.");
                    info.setServiceName(SERVICE_NAME);
                    info.setPort(serverSocket.getLocalPort());

                    try {
                        this.nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registrationListener);
                    } catch (Throwable ex) {
                        DurakHelper.logDebug("djwa", "reg");
                        // If registration fails, no accept thread is started.
                        return;
                    }

                    this.serverThread = new WifiThread(this, 0);
                    this.serverThread.start();
                }
            }
        }
    }

    @Override
    public final void setDiscovering(boolean discover) {
        if (!discover || this.scanThread == null) {
            try {
                // Stopping with a null or inactive listener throws; this is swallowed.
                this.nsdManager.stopServiceDiscovery(this.discoveryListener);
            } catch (Throwable ex) {
            }

            this.discoveryListener = null;

            try {
                this.scanThread.interrupt();
            } catch (Throwable ex) {
            }

            this.scanThread = null;
            if (discover) {
                // The list is cleared and a fresh discovery listener is created before the scan
                // thread starts.
                this.list.refresh();
                this.discoveryListener = new ServiceDiscoveryListener(this);
                this.scanThread = new WifiThread(this, 1);
                this.scanThread.start();
            }
        }
    }
}
