package com.garrorix.wifi86.jedi.wifi;

import org.brivefen.util.Action;

/**
 * Used as the scan-found step: it joins the found network unless one of the known SSIDs is already
 * connected.
 */
final class ConnectCheckCallback implements Action {

    private final WifiHelper w;

    private ConnectCheckCallback(WifiHelper w) {
        this.w = w;
    }

    public static Action create(WifiHelper w) {
        return new ConnectCheckCallback(w);
    }

    @Override
    public void run() {
        this.w.connectIfNeeded();
    }
}
