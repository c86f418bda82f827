/*
 * Ties one GoodsItem to an asynchronous result: create captures the activity and the item, and
 * accept casts the result to JsonResponse and passes both to onExchangeResult, so the activity
 * knows which item the response belongs to.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.GoodsItem;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class CoinChangeItemCallback implements Callback {
    private final ActivityCoinChange activity;
    private final GoodsItem item;

    private CoinChangeItemCallback(ActivityCoinChange activity, GoodsItem item) {
        this.activity = activity;
        this.item = item;
    }

    public static Callback create(ActivityCoinChange instance, GoodsItem item) {
        return new CoinChangeItemCallback(instance, item);
    }

    @Override
    public void accept(Object object) {
        // A result that is not a JsonResponse throws ClassCastException here.
        activity.onExchangeResult(item, (JsonResponse) object);
    }
}
