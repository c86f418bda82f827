/*
 * ActionChain step that casts its input to an Action and returns whatever
 * HomeFragment.selectAction chooses for it. Any non-Action input throws ClassCastException.
 */
package com.garrorix.wifi86.controller;

import app.json.reader.ActionChain;
import org.brivefen.util.Action;

final class ResultFunction implements ActionChain {

    private final HomeFragment owner;

    private ResultFunction(HomeFragment owner) {
        this.owner = owner;
    }

    public static ActionChain create(HomeFragment owner) {
        return new ResultFunction(owner);
    }

    public Object apply(Object action) {
        return this.owner.selectAction((Action) action);
    }
}
