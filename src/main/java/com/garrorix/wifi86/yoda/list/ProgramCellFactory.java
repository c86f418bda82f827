package com.garrorix.wifi86.yoda.list;

import org.brivefen.util.ResultProvider;

/**
 * Supplies a new ProgramCell on every get call, for the item list adapter.
 */
final class ProgramCellFactory implements ResultProvider {
    private final ProgramListFragment fragment;

    private ProgramCellFactory(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultProvider create(ProgramListFragment fragment) {
        return new ProgramCellFactory(fragment);
    }

    @Override
    public Object get() {
        // The fragment builds each cell, and the factory holds the fragment for as long as the
        // adapter holds the factory.
        return this.fragment.createProgramCell();
    }
}
