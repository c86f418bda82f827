package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

/**
 * Adapts the network Callback to RechargeClickListener3; the result object is cast to
 * JsonResponse, so any other type throws.
 */
final class RechargeCallback implements Callback {
    private final RechargeClickListener3 owner;

    private RechargeCallback(RechargeClickListener3 owner) {
        this.owner = owner;
    }

    public static Callback create(RechargeClickListener3 owner) {
        return new RechargeCallback(owner);
    }

    @Override
    public void accept(Object obj) {
        this.owner.handleRechargeResult((JsonResponse) obj);
    }
}
