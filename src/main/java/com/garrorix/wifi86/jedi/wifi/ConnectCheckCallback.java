/*
 * Runs the connect step after a scan finds a listed network, through WifiHelper.connectIfNeeded.
 */
package com.garrorix.wifi86.jedi.wifi;

import org.brivefen.util.Action;

final class ConnectCheckCallback implements Action {

    private final WifiHelper helper;

    private ConnectCheckCallback(WifiHelper helper) {
        this.helper = helper;
    }

    public static Action create(WifiHelper helper) {
        return new ConnectCheckCallback(helper);
    }

    @Override
    public void run() {
        this.helper.connectIfNeeded();
    }
}
