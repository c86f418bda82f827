/*
 * Callback given to ApiClient.getAppConfig by RechargeFragment. It casts the reply to JsonResponse
 * and hands it to onOrdersLoaded, which parses the package list and refreshes the grid.
 */
package com.garrorix.wifi86.jedi.controller;

import app.json.JsonResponse;

final class OrdersLoadedCallback implements org.brivefen.util.Callback {
    private final RechargeFragment rechargeFragment;

    private OrdersLoadedCallback(RechargeFragment rechargeFragment) {
        this.rechargeFragment = rechargeFragment;
    }

    public static org.brivefen.util.Callback create(RechargeFragment rechargeFragment) {
        return new OrdersLoadedCallback(rechargeFragment);
    }

    @Override
    public void accept(Object response) {
        rechargeFragment.onOrdersLoaded((JsonResponse) response);
    }
}
