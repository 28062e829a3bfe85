/*
 * Supplies the Bluetooth transport for the join dialog. The constructor names the adapter after
 * the player, registers a receiver for adapter state changes and turns the adapter on. Listening
 * opens an RFCOMM server socket under SERVICE_UUID and hands it to ServerAcceptThread mode 0;
 * discovery registers a DiscoveryReceiver for found and finished broadcasts and starts
 * ServerAcceptThread mode 1. A typed peer name selects a matching device, and pressing the invite
 * button then stops listening and discovery and starts a connection thread to that device, or
 * cancels setup when no device matched.
 */
package que.gam.ch.join;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Toast;

import app.cardlayout.DurakHelper;

import com.appodeal.ads.GameThread;

import app.net.ServerAcceptThread;
import app.net.DiscoveryReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class dlgJoinB extends dlgJ {
    /**
     * Used as the service record UUID when listening.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("00001300-0000-1000-8000-240822011607");
    /**
     * This is null when no adapter can be obtained; the constructor then skips all Bluetooth
     * setup, and listening and discovery do not start.
     */
    public final BluetoothAdapter bluetoothAdapter = fetchAdapter();
    public final ArrayList shownDevices = new ArrayList();
    public final ArrayList foundDevices = new ArrayList();
    public DiscoveryReceiver discoveryReceiver = null;
    /**
     * Set by onInput and read when the invite button (code 11) is pressed.
     */
    public BluetoothDevice selectedDevice = null;
    public boolean pending = false;
    /**
     * Static, so it holds the socket opened by whichever dialog listened last, and setListening
     * closes that one.
     */
    public static BluetoothServerSocket serverSocket;

    /**
     * Field initialisers run only after super(1) returns, so the teardown the base constructor
     * runs through onClose sees bluetoothAdapter and both lists still null.
     */
    public dlgJoinB() {
        super(1);
        if (this.bluetoothAdapter != null) {
            try {
                try {
                    this.bluetoothAdapter.setName(DurakHelper.playerName);
                } catch (SecurityException ex) {
                }

                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                this.getContext().registerReceiver(new DiscoveryReceiver(this, 0), filter);

                try {
                    // A SecurityException here, for example from a missing permission, is ignored
                    // and the adapter is left as it was.
                    this.bluetoothAdapter.enable();
                } catch (SecurityException ex) {
                }
            } catch (Throwable e) {
                // Any other setup failure shows toast 67, the same toast used when device names
                // cannot be read.
                DurakHelper.showToast(67, Toast.LENGTH_LONG);
            }

        }
    }

    public static BluetoothAdapter fetchAdapter() {
        // Returns null when the service or adapter cannot be obtained. It runs during field
        // initialisation.
        try {
            BluetoothManager mgr = (BluetoothManager) DurakHelper.game.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            return mgr.getAdapter();
        } catch (Throwable ex) {
            DurakHelper.logError("djbga", ex.getMessage());
        }

        return null;
    }

    @Override
    public final void onView(int btn, View view) {
        // The base has already shown the waiting status for code 11 before the device check below.
        super.onView(btn, view);
        if (btn == 11) {
            if (this.selectedDevice == null) {
                this.cancelSetup();
            } else {
                BluetoothDevice device = this.selectedDevice;
                // Listening and discovery are stopped before the connection attempt, and the list
                // is cleared.
                this.setListening(false);
                this.setDiscovering(false);
                if (this.list != null) {
                    this.list.refresh();
                }

                new GameThread(6, this, device).start();
            }
        }
    }

    @Override
    public final void onInput(String peerName) {
        try {
            super.onInput(peerName);
            this.selectedDevice = null;
            // The devices shown (the last finished round) are searched before those found since,
            // and the first exact name match wins. A SecurityException ends the search with no
            // device selected.
            Iterator iterator = this.shownDevices.iterator();

            String name;
            while(iterator.hasNext()) {
                BluetoothDevice device = (BluetoothDevice)iterator.next();

                try {
                    name = device.getName();
                } catch (SecurityException ex) {
                    DurakHelper.showToast(67, Toast.LENGTH_LONG);
                    return;
                }

                // A device with a null name matches no name, and the search goes on.
                if (peerName.equals(name)) {
                    this.selectedDevice = device;
                    return;
                }
            }

            iterator = this.foundDevices.iterator();

            while(iterator.hasNext()) {
                BluetoothDevice device = (BluetoothDevice)iterator.next();

                try {
                    name = device.getName();
                } catch (SecurityException ex) {
                    DurakHelper.showToast(67, Toast.LENGTH_LONG);
                    return;
                }

                if (peerName.equals(name)) {
                    this.selectedDevice = device;
                    return;
                }
            }
        } catch (Throwable ex) {
            DurakHelper.logException("djbol", ex);
        }

    }

    @Override
    public final void setListening(boolean listen) {
        // With listen true this only runs when no accept thread exists, so a repeated true call
        // keeps the current listener. With false it always tears down.
        if (!listen || this.serverThread == null) {
            try {
                serverSocket.close();
            } catch (Throwable ex) {
            }

            serverSocket = null;

            try {
                this.serverThread.interrupt();
            } catch (Throwable ex) {
            }

            this.serverThread = null;
            if (listen && this.bluetoothAdapter != null) {
                try {
                    // On failure serverSocket stays null, a debug line is logged and no accept
                    // thread starts.
                    serverSocket = this.bluetoothAdapter.listenUsingInsecureRfcommWithServiceRecord("Durak", SERVICE_UUID);
                } catch (IOException | SecurityException ex) {
                }

                if (serverSocket == null) {
                    DurakHelper.logDebug("djba", "ss_0");
                } else {
                    this.serverThread = new ServerAcceptThread(this, 0);
                    this.serverThread.start();
                }
            }
        }
    }

    @Override
    public final void setDiscovering(boolean discover) {
        // Same guard as setListening: false always stops, and true starts only when no scan thread
        // exists.
        if (!discover || this.scanThread == null) {
            if (this.bluetoothAdapter != null) {
                try {
                    if (this.bluetoothAdapter.isDiscovering()) {
                        this.bluetoothAdapter.cancelDiscovery();
                    }
                } catch (SecurityException ex) {
                }
            }

            try {
                // Unregistering a null or unregistered receiver throws; this is swallowed.
                this.getContext().unregisterReceiver(this.discoveryReceiver);
            } catch (Throwable ex) {
            }

            this.discoveryReceiver = null;

            try {
                this.scanThread.interrupt();
            } catch (Throwable ex) {
            }

            this.scanThread = null;
            if (discover && this.bluetoothAdapter != null) {
                // The list is cleared before each new scan. The receiver is registered before the
                // scan thread starts, so found and finished broadcasts reach it.
                this.list.refresh();
                this.discoveryReceiver = new DiscoveryReceiver(this, 1);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                this.getContext().registerReceiver(this.discoveryReceiver, intentFilter);
                this.scanThread = new ServerAcceptThread(this, 1);
                this.scanThread.start();
            }
        }
    }

}
