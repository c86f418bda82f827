/*
 * Maps its input, cast to String, to whatever ActivityMove.isPhoneValid returns for it; input that
 * is not a String throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.ResponseDispatcher;

final class MoveValueFunction implements ResponseDispatcher {
    private final ActivityMove move;

    private MoveValueFunction(ActivityMove move) {
        this.move = move;
    }

    public static ResponseDispatcher create(ActivityMove move) {
        return new MoveValueFunction(move);
    }

    @Override
    public Object map(Object obj) {
        return this.move.isPhoneValid((String) obj);
    }
}
