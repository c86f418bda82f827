/*
 * Adapts the generic Callback to ActivityDetail by casting each delivered object to JsonResponse
 * and handing it to onNextPageResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class DetailRefreshCallback implements Callback {
    private final ActivityDetail detail;

    private DetailRefreshCallback(ActivityDetail detail) {
        this.detail = detail;
    }

    public static Callback create(ActivityDetail detail) {
        return new DetailRefreshCallback(detail);
    }

    @Override
    public void accept(Object obj) {
        this.detail.onNextPageResult((JsonResponse) obj);
    }
}
