package com.garrorix.wifi86.yoda.list;

import org.brivefen.net.callback.Provider;

/**
 * Supplies a new SiteItemView on every get call, for the item list adapter.
 */
final class PopupAdapterFactory implements Provider {
    private final ProgramListFragment fragment;

    private PopupAdapterFactory(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static Provider create(ProgramListFragment fragment) {
        return new PopupAdapterFactory(fragment);
    }

    @Override
    public Object get() {
        return this.fragment.createPopupAdapter();
    }
}
