/*
 * Callback for UserApi.listSubscriptions in ProgramListFragment.initData; it casts the reply to
 * JsonResponse and forwards it to onProgramsLoaded, which only acts on code 1.
 */
package com.garrorix.wifi86.yoda.list;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class ProgramsLoadCallback implements Callback {
    private final ProgramListFragment fragment;

    private ProgramsLoadCallback(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback create(ProgramListFragment fragment) {
        return new ProgramsLoadCallback(fragment);
    }

    @Override
    public void accept(Object o) {
        this.fragment.onProgramsLoaded((JsonResponse) o);
    }
}
