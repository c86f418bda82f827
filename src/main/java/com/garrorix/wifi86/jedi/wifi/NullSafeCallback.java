/*
 * Defers a possibly null action, running it through WifiHelper.runCallback, which skips a null
 * action.
 */
package com.garrorix.wifi86.jedi.wifi;

import org.brivefen.util.Action;

final class NullSafeCallback implements Action {

    private final Action callback;

    private NullSafeCallback(Action callback) {
        this.callback = callback;
    }

    public static Action create(Action callback) {
        return new NullSafeCallback(callback);
    }

    @Override
    public void run() {
        WifiHelper.runCallback(this.callback);
    }
}
