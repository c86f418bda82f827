/*
 * Decides what a finished scan means. It runs foundCallback when any result matches a listed SSID,
 * otherwise notFoundCallback. On an error it runs errorCallback. Any of the three may be null and
 * is then skipped.
 */
package com.garrorix.wifi86.jedi.wifi;

import org.brivefen.util.Action;

class ScanResultHandler implements WifiHelper.ScanListener {
    final WifiHelper helper;
    final Action foundCallback;
    final Action notFoundCallback;
    final Action errorCallback;

    ScanResultHandler(WifiHelper helper, Action foundCallback, Action notFoundCallback, Action errorCallback) {
        this.helper = helper;
        this.foundCallback = foundCallback;
        this.notFoundCallback = notFoundCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onScanComplete() {
        // This call also records the matched SSID in the helper, and awaitConnected later connects
        // to that SSID.
        if (this.helper.hasTargetScanResult()) {
            if (this.foundCallback != null) {
                this.foundCallback.run();
            }
        } else if (this.notFoundCallback != null) {
            this.notFoundCallback.run();
        }

    }

    @Override
    public void onScanError() {
        if (this.errorCallback != null) {
            this.errorCallback.run();
        }

    }
}
