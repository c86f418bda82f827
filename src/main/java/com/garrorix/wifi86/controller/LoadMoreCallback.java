/*
 * Carries a page reply from UserApi.fetchRecommendations back into MainFragment.onLoadMoreResult,
 * along with whether a success toast should show.
 */
package com.garrorix.wifi86.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class LoadMoreCallback implements Callback {

    private final MainFragment owner;
    private final boolean showToast;

    private LoadMoreCallback(MainFragment owner, boolean showToast) {
        this.owner = owner;
        this.showToast = showToast;
    }

    public static Callback create(MainFragment owner, boolean showToast) {
        return new LoadMoreCallback(owner, showToast);
    }

    @Override
    public void accept(Object result) {
        // The reply arrives untyped and is cast here, so a reply of any other type throws
        // ClassCastException.
        owner.onLoadMoreResult(showToast, (JsonResponse) result);
    }

}
