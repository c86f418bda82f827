/*
 * Adapts the generic Callback to ActivityMove by casting each delivered object to JsonResponse and
 * passing it to onMoveResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class MoveResultCallback implements Callback {
    private final ActivityMove move;

    private MoveResultCallback(ActivityMove move) {
        this.move = move;
    }

    public static Callback create(ActivityMove move) {
        return new MoveResultCallback(move);
    }

    @Override
    public void accept(Object obj) {
        this.move.onMoveResult((JsonResponse) obj);
    }
}
