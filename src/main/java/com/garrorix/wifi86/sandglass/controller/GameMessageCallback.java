/*
 * Casts each object it receives to Message and passes it to GameListFragment.handleMessage,
 * connecting the fragment's CallbackHandler to its download logic.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Message;

import org.brivefen.util.Callback;

final class GameMessageCallback implements Callback {
    private final GameListFragment host;

    private GameMessageCallback(GameListFragment host) {
        this.host = host;
    }

    public static Callback create(GameListFragment instance) {
        return new GameMessageCallback(instance);
    }

    @Override
    public void accept(Object object) {
        host.handleMessage((Message) object);
    }
}
