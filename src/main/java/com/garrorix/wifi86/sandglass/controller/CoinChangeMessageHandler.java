/*
 * Callback adapter that casts each accepted result to an Android Message and passes it to
 * handleMessage on its ActivityCoinChange; a result that is not a Message fails the cast.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Message;
import org.brivefen.util.Callback;

final class CoinChangeMessageHandler implements Callback {
    private final ActivityCoinChange owner;

    private CoinChangeMessageHandler(ActivityCoinChange value) {
        this.owner = value;
    }

    public static Callback create(ActivityCoinChange value) {
        return new CoinChangeMessageHandler(value);
    }

    @Override
    public void accept(Object result) {
        owner.handleMessage((Message) result);
    }
}
