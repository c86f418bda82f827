package com.garrorix.wifi86.yoda.list;

import lib.json.JsonResponse;

import org.brivefen.net.callback.Callback;

/**
 * Routes the subscription list response to onProgramsLoaded; the result must be a JsonResponse.
 */
final class ProgramsLoadCallback implements Callback {
    private final ProgramListFragment fragment;

    private ProgramsLoadCallback(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback create(ProgramListFragment fragment) {
        return new ProgramsLoadCallback(fragment);
    }

    @Override
    public void onResult(Object o) {
        this.fragment.onProgramsLoaded((JsonResponse) o);
    }
}
