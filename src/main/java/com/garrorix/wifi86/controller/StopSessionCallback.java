/*
 * Action passed with the top bar's right text. Running it calls MainFragment.stopSession, which
 * forwards the click to the session control.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class StopSessionCallback implements Action {

    private final MainFragment owner;

    private StopSessionCallback(MainFragment owner) {
        this.owner = owner;
    }

    public static Action create(MainFragment owner) {
        return new StopSessionCallback(owner);
    }

    @Override
    public void run() {
        owner.stopSession();
    }

}
