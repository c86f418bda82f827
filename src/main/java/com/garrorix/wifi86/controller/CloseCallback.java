/*
 * An Action that hides the promo on the owning HomeFragment when it runs; instances come only from
 * create.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class CloseCallback implements Action {

    private final HomeFragment owner;

    private CloseCallback(HomeFragment owner) {
        this.owner = owner;
    }

    public static Action create(HomeFragment owner) {
        return new CloseCallback(owner);
    }

    public void run() {
        this.owner.hidePromo();
    }
}
