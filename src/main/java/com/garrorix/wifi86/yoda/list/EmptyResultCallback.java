package com.garrorix.wifi86.yoda.list;

import lib.json.JsonResponse;

import org.brivefen.net.callback.Callback;

/**
 * Shared callback that casts the result and discards it, for calls whose response is unused.
 */
final class EmptyResultCallback implements Callback {
    private static final EmptyResultCallback instance = new EmptyResultCallback();

    private EmptyResultCallback() {
    }

    public static Callback getInstance() {
        return instance;
    }

    @Override
    public void onResult(Object o) {
        ProgramListFragment.onEmptyResult((JsonResponse) o);
    }
}
