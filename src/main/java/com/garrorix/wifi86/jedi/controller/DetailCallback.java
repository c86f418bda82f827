/*
 * Adapts the generic Callback to ActivityDetail by casting each delivered object to JsonResponse
 * and passing it to onFirstPageResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class DetailCallback implements Callback {
    private final ActivityDetail detail;

    private DetailCallback(ActivityDetail detail) {
        this.detail = detail;
    }

    public static Callback create(ActivityDetail detail) {
        return new DetailCallback(detail);
    }

    @Override
    public void accept(Object obj) {
        this.detail.onFirstPageResult((JsonResponse) obj);
    }
}
