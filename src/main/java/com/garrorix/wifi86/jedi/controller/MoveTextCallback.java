/*
 * Passes each delivered value, cast to CharSequence, to ActivityMove.onInputChanged, so a value of
 * any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

final class MoveTextCallback implements Callback {
    private final ActivityMove move;

    private MoveTextCallback(ActivityMove move) {
        this.move = move;
    }

    public static Callback create(ActivityMove move) {
        return new MoveTextCallback(move);
    }

    @Override
    public void accept(Object obj) {
        this.move.onInputChanged((CharSequence) obj);
    }
}
