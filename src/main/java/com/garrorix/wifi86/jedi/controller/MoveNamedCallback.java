/*
 * Pairs each result with the name fixed at creation: every delivered object is cast to
 * JsonResponse and passed, together with that name, to ActivityMove.onCodeResult, so any other
 * type throws.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class MoveNamedCallback implements Callback {
    private final ActivityMove move;
    private final String name;

    private MoveNamedCallback(ActivityMove move, String name) {
        this.move = move;
        this.name = name;
    }

    public static Callback create(ActivityMove move, String name) {
        return new MoveNamedCallback(move, name);
    }

    @Override
    public void accept(Object obj) {
        this.move.onCodeResult(this.name, (JsonResponse) obj);
    }
}
