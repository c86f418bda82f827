/*
 * Callback given to ApiClient.submitRecharge. It casts the reply to JsonResponse and passes it to
 * the listener that submitted the order, which hands it on to RechargeFragment.onRechargeCreated.
 */
package com.garrorix.wifi86.jedi.controller;

import app.json.JsonResponse;

final class RechargeResultCallback implements org.brivefen.util.Callback {

    private final RechargeItemClickListener itemClickListener;
    private RechargeResultCallback(RechargeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static org.brivefen.util.Callback create(RechargeItemClickListener itemClickListener) {
        return new RechargeResultCallback(itemClickListener);
    }

    @Override
    public void accept(Object result) {
        itemClickListener.handleRechargeResult((JsonResponse) result);
    }
}
