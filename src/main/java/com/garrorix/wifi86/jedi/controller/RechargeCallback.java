package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

/**
 * Adapts the network Callback to CodeCommitClickListener; the result object is cast to
 * JsonResponse, so any other type throws.
 */
final class RechargeCallback implements Callback {
    private final CodeCommitClickListener owner;

    private RechargeCallback(CodeCommitClickListener owner) {
        this.owner = owner;
    }

    public static Callback create(CodeCommitClickListener owner) {
        return new RechargeCallback(owner);
    }

    @Override
    public void accept(Object obj) {
        this.owner.handleRechargeResult((JsonResponse) obj);
    }
}
