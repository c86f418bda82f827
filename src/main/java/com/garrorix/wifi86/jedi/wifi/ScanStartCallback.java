/*
 * Starts a scan for listed networks once Wi-Fi has been switched on.
 */
package com.garrorix.wifi86.jedi.wifi;

import org.brivefen.util.Action;

final class ScanStartCallback implements Action {

    private final WifiHelper helper;

    private ScanStartCallback(WifiHelper helper) {
        this.helper = helper;
    }

    public static Action create(WifiHelper helper) {
        return new ScanStartCallback(helper);
    }

    @Override
    public void run() {
        this.helper.scanForTargets();
    }
}
