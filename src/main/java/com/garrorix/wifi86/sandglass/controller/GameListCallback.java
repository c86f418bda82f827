/*
 * Casts an asynchronous result to JsonResponse and hands it to GameListFragment.onGameListResult,
 * which saves and reloads the game list when the code is 1.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class GameListCallback implements Callback {
    private final GameListFragment host;

    private GameListCallback(GameListFragment host) {
        this.host = host;
    }

    public static Callback create(GameListFragment instance) {
        return new GameListCallback(instance);
    }

    @Override
    public void accept(Object object) {
        host.onGameListResult((JsonResponse) object);
    }
}
