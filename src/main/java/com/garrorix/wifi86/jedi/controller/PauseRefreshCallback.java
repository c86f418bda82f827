/*
 * Adapts the generic Callback to ActivityPause by casting each delivered object to JsonResponse
 * and passing it to onItemsResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class PauseRefreshCallback implements Callback {
    private final ActivityPause pause;

    private PauseRefreshCallback(ActivityPause pause) {
        this.pause = pause;
    }

    public static Callback create(ActivityPause pause) {
        return new PauseRefreshCallback(pause);
    }

    @Override
    public void accept(Object obj) {
        this.pause.onItemsResult((JsonResponse) obj);
    }
}
