/*
 * Single shared callback that casts each result to JsonResponse and hands it to
 * ProgramListFragment.onEmptyResult, which ignores it; used where a response needs no handling.
 */
package com.garrorix.wifi86.yoda.list;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class EmptyResultCallback implements Callback {
    private static final EmptyResultCallback instance = new EmptyResultCallback();

    private EmptyResultCallback() {
    }

    public static Callback getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) {
        ProgramListFragment.onEmptyResult((JsonResponse) o);
    }
}
