/*
 * Connects the device to an open Wi-Fi network whose SSID is in a fixed list. connect either scans
 * right away or first turns Wi-Fi on, and the enabled broadcast then starts the scan. The
 * SCAN_RESULTS broadcast checks the results, and a match leads to connectIfNeeded. If the device
 * is not already on a listed network, that step replaces any saved entry, adds an open
 * configuration for the matched SSID and waits for the CONNECTED broadcast. One receiver holds a
 * callback per broadcast type; each handled event unregisters it and clears that slot.
 */
package com.garrorix.wifi86.jedi.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import org.brivefen.util.Action;

import java.util.Iterator;
import java.util.List;

public class WifiHelper {

    /**
     * These names are compared case-insensitively with scan and connection SSIDs, and the first
     * scan result that matches any entry wins.
     */
    private static final String[] KNOWN_SSIDS = new String[]{
            "0572wifi",
            "0572 wifi",
            "86wifi",
            "wifi",
            "0572",
    };

    /**
     * Set to the size of the latest scan list on each hasTargetScanResult call.
     */
    public int scanResultCount = 0;

    private Context context;

    private WifiManager wifiManager;

    public WifiHelper.WifiStateReceiver receiver = new WifiHelper.WifiStateReceiver();

    /**
     * Set by hasTargetScanResult to the matching scan SSID in its original case. awaitConnected
     * relies on it already being set.
     */
    private String connectedSsid;

    public WifiHelper(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) this.context.getSystemService("wifi");
    }

    public void enableWifi(Action callback) {
        // The receiver is registered before Wi-Fi is switched on, so the enabled broadcast is not
        // missed.
        this.registerActions("android.net.wifi.WIFI_STATE_CHANGED");
        this.receiver.setOnEnabled(NullSafeCallback.create(callback));
        this.ensureWifiEnabled();
    }

    static void runCallback(Action callback) {
        if (callback != null) {
            callback.run();
        }

    }

    public void startScan(Action onFound, Action onNotFound, Action onError) {
        this.registerActions("android.net.wifi.SCAN_RESULTS");
        this.receiver.setOnScanResults(new ScanResultHandler(this, onFound, onNotFound, onError));
        this.wifiManager.startScan();
    }

    public boolean isConnectedToTarget() {
        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
        boolean connected = false;

        for (String ssid : KNOWN_SSIDS) {
            // getSSID wraps the name in quotes, so the quotes are stripped first. For example,
            // "86WIFI" in quotes becomes 86WIFI and matches 86wifi.
            if (ssid.equalsIgnoreCase(connectionInfo.getSSID().replace("\"", ""))) {
                connected = true;
                break;
            }
        }

        return connected;
    }

    public void awaitConnected(Action onSuccess, Action onFailure) {
        this.registerActions("android.net.wifi.STATE_CHANGE");
        this.receiver.setOnConnected(ConnectedCallback.create(this, onSuccess, onFailure));
        // Building the configuration also removes any saved network with the same SSID before the
        // new entry is added.
        this.connectConfig(this.buildConfiguration(this.connectedSsid));
    }

    final void runIfConnected(Action onSuccess, Action onFailure) {
        if (this.isConnectedToTarget()) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else if (onFailure != null) {
            onFailure.run();
        }

    }

    private void ensureWifiEnabled() {
        if (!this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(true);
        }

    }

    final boolean hasTargetScanResult() {
        List<ScanResult> scanResults = this.wifiManager.getScanResults();
        Log.d("wifi86_log", "size: " + scanResults.size());
        this.scanResultCount = scanResults.size();
        Iterator<ScanResult> iterator = scanResults.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }

            ScanResult scanResult = iterator.next();

            for (String ssid : KNOWN_SSIDS) {
                // ScanResult SSIDs carry no quotes, so they are compared directly.
                if (scanResult.SSID.equalsIgnoreCase(ssid)) {
                    this.connectedSsid = scanResult.SSID;
                    return true;
                }
            }
        }
    }

    public void connectConfig(WifiConfiguration config) {
        // The steps run in order: add the network, drop the current link, enable the new id with
        // the others disabled (true), then reconnect.
        int netId = this.wifiManager.addNetwork(config);
        this.wifiManager.disconnect();
        this.wifiManager.enableNetwork(netId, true);
        this.wifiManager.reconnect();
    }

    public WifiConfiguration buildConfiguration(String ssid) {
        WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration expects a quoted SSID, and KeyMgmt NONE makes this an open network
        // with no password.
        configuration.SSID = "\"" + ssid + "\"";
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        WifiConfiguration oldConfig = this.findConfiguredNetwork(ssid);
        if (oldConfig != null) {
            this.wifiManager.removeNetwork(oldConfig.networkId);
        }

        return configuration;
    }

    private WifiConfiguration findConfiguredNetwork(String ssid) {

        for (WifiConfiguration configuration: this.wifiManager.getConfiguredNetworks()) {
            // This is an exact, case-sensitive match on the quoted form, unlike the
            // case-insensitive checks against the list.
            if (configuration.SSID.equals("\"" + ssid + "\"")) {
                return configuration;
            }
        }

        return null;
    }

    public boolean isWifiOn() {
        // Fetches the manager again if it is null.
        if (this.wifiManager == null) {
            this.wifiManager = (WifiManager) this.context.getSystemService("wifi");
        }

        return this.wifiManager.isWifiEnabled();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Entry point of the whole flow: scan now if Wi-Fi is on, otherwise scan once the enabled
     * broadcast arrives.
     */
    public void connect() {
        if (this.isWifiOn()) {
            this.scanForTargets();
        } else {
            this.enableWifi(ScanStartCallback.create(this));
        }

    }

    final void scanForTargets() {
        this.startScan(ConnectCheckCallback.create(this), null, null);
    }

    final void connectIfNeeded() {
        if (!this.isConnectedToTarget()) {
            this.awaitConnected(null, null);
        }

    }

    public void registerActions(String action) {
        IntentFilter filter = new IntentFilter();
        // Any action other than SCAN_RESULTS registers both state actions, so the enable step also
        // receives connection broadcasts. These are ignored while onConnected is null.
        if ("android.net.wifi.SCAN_RESULTS".equals(action)) {
            filter.addAction("android.net.wifi.SCAN_RESULTS");
        } else {
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
        }

        this.context.registerReceiver(this.receiver, filter);
    }

    public void unregister() {
        this.context.unregisterReceiver(this.receiver);
    }

    /**
     * Dispatches the three Wi-Fi broadcasts to whichever one-shot callback is currently set.
     */
    private class WifiStateReceiver extends BroadcastReceiver {
        private Action onEnabled;
        private Action onConnected;
        private ScanListener onScanResults;

        WifiStateReceiver() {
        }

        public void setOnEnabled(Action onEnabled) {
            this.onEnabled = onEnabled;
        }

        public void setOnConnected(Action onConnected) {
            this.onConnected = onConnected;
        }

        public void setOnScanResults(ScanListener onScanResults) {
            this.onScanResults = onScanResults;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                    switch (intent.getIntExtra("wifi_state", 0)) {
                        case WifiManager.WIFI_STATE_ENABLED:
                            if (this.onEnabled != null) {
                                // Unregistering before the callback runs lets the callback
                                // register again for the next step. Clearing the slot afterwards
                                // makes repeated broadcasts do nothing.
                                WifiHelper.this.unregister();
                                this.onEnabled.run();
                                this.onEnabled = null;
                            }
                            break;
                        default:
                            break;
                    }
                } else if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                    Parcelable info = intent.getParcelableExtra("networkInfo");
                    if (info != null) {
                        boolean connected = ((NetworkInfo) info).getState() == NetworkInfo.State.CONNECTED;
                        if (connected && this.onConnected != null) {
                            WifiHelper.this.unregister();
                            this.onConnected.run();
                            this.onConnected = null;
                        }
                    }
                } else if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction()) && this.onScanResults != null) {
                    WifiHelper.this.unregister();

                    try {
                        // onScanComplete may start the connect step, which sets onConnected and
                        // registers again before this slot is cleared.
                        this.onScanResults.onScanComplete();
                        this.onScanResults = null;
                    } catch (SecurityException ignored) {
                        // A SecurityException thrown while reading the results is routed to the
                        // error callback.
                        this.onScanResults.onScanError();
                    }
                }
            }
        }
    }

    /**
     * The two outcomes of a scan, delivered by the receiver when SCAN_RESULTS arrives.
     */
    interface ScanListener {
        void onScanComplete();

        void onScanError();
    }

}
