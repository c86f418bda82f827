/*
 * Wraps an Action so that running it goes through MainFragment.runCallback, which only calls its
 * run. chooseCallback returns this wrapper when the action should run directly.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class CallbackRunner implements Action {

    private final Action callback;

    private CallbackRunner(Action callback) {
        this.callback = callback;
    }

    public static Action create(Action callback) {
        return new CallbackRunner(callback);
    }

    @Override
    public final void run() {
        MainFragment.runCallback(callback);
    }

}
