/*
 * Casts a finished request's result to JsonResponse and passes it to
 * PagedListFragment.onLoadResult, which applies the page or shows the server's message.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class LoadResultCallback implements Callback {
    private final PagedListFragment owner;

    private LoadResultCallback(PagedListFragment owner) {
        this.owner = owner;
    }

    public static Callback create(PagedListFragment instance) {
        return new LoadResultCallback(instance);
    }

    @Override
    public void accept(Object object) {
        owner.onLoadResult((JsonResponse) object);
    }
}
