package com.garrorix.wifi86.yoda.list;

import org.brivefen.util.ResultProvider;

/**
 * Supplies a new ProgramCell on every get call, for the item list adapter.
 */
final class PopupAdapterFactory implements ResultProvider {
    private final ProgramListFragment fragment;

    private PopupAdapterFactory(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultProvider create(ProgramListFragment fragment) {
        return new PopupAdapterFactory(fragment);
    }

    @Override
    public Object get() {
        return this.fragment.createPopupAdapter();
    }
}
