/*
 * Carries a first-page reply from UserApi.fetchRecommendations to MainFragment.onRefreshResult,
 * which replaces the rows only when the code is 1.
 */
package com.garrorix.wifi86.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class RefreshResultCallback implements Callback {

    private final MainFragment owner;
    private final boolean showToast;

    private RefreshResultCallback(MainFragment owner, boolean showToast) {
        this.owner = owner;
        this.showToast = showToast;
    }

    public static Callback create(MainFragment owner, boolean showToast) {
        return new RefreshResultCallback(owner, showToast);
    }

    @Override
    public void accept(Object result) {
        // Casts the untyped reply, so a result of any other type throws ClassCastException.
        owner.onRefreshResult(showToast, (JsonResponse) result);
    }
}
