/*
 * Wraps the wait for a Wi-Fi connection broadcast: on run it checks the current SSID and calls
 * onSuccess or onFailure, either of which may be null.
 */
package com.garrorix.wifi86.jedi.wifi;

import org.brivefen.util.Action;

final class ConnectedCallback implements Action {

    private final WifiHelper helper;
    private final Action onSuccess;
    private final Action onFailure;

    private ConnectedCallback(WifiHelper helper, Action onSuccess, Action onFailure) {
        this.helper = helper;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public static Action create(WifiHelper helper, Action onSuccess, Action onFailure) {
        return new ConnectedCallback(helper, onSuccess, onFailure);
    }

    @Override
    public void run() {
        // Runs from the connection broadcast; runIfConnected rechecks the SSID against the known
        // list before picking a branch.
        this.helper.runIfConnected(this.onSuccess, this.onFailure);
    }
}
