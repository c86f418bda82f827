/*
 * Adapts the generic Callback to ActivityPause by casting each delivered object to JsonResponse
 * and passing it to onStartResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class PauseCallback implements Callback {
    private final ActivityPause pause;

    private PauseCallback(ActivityPause pause) {
        this.pause = pause;
    }

    public static Callback create(ActivityPause pause) {
        return new PauseCallback(pause);
    }

    @Override
    public void accept(Object obj) {
        this.pause.onStartResult((JsonResponse) obj);
    }
}
