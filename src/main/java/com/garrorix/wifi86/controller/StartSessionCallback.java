/*
 * Action passed with the top bar's left text. Running it calls MainFragment.startSession, which
 * forwards the click to the session control.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class StartSessionCallback implements Action {

    private final MainFragment owner;

    private StartSessionCallback(MainFragment owner) {
        this.owner = owner;
    }

    public static Action create(MainFragment owner) {
        return new StartSessionCallback(owner);
    }

    @Override
    public void run() {
        owner.startSession();
    }

}
