/*
 * An Action that GameListFragment registers with its repository on resume; run calls refreshOnUi,
 * which moves the adapter refresh onto the UI thread.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Action;

final class ResumeCallback implements Action {
    private final GameListFragment host;

    private ResumeCallback(GameListFragment host) {
        this.host = host;
    }

    public static Action create(GameListFragment instance) {
        return new ResumeCallback(instance);
    }

    @Override
    public void run() {
        host.refreshOnUi();
    }
}
