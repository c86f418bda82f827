/*
 * An Action that asks the owning HomeFragment to show its promo when it runs; instances come only
 * from create.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class FlushCallback implements Action {

    private final HomeFragment owner;

    private FlushCallback(HomeFragment owner) {
        this.owner = owner;
    }

    public static Action create(HomeFragment owner) {
        return new FlushCallback(owner);
    }

    public void run() {
        this.owner.showPromo();
    }
}
