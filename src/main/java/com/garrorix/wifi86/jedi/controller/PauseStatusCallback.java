/*
 * Adapts the generic Callback to ActivityPause by casting each delivered object to JsonResponse
 * and passing it to onCountResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class PauseStatusCallback implements Callback {
    private final ActivityPause pause;

    private PauseStatusCallback(ActivityPause pause) {
        this.pause = pause;
    }

    public static Callback create(ActivityPause pause) {
        return new PauseStatusCallback(pause);
    }

    @Override
    public void accept(Object obj) {
        this.pause.onCountResult((JsonResponse) obj);
    }
}
