/*
 * Wraps ProgramListFragment.onAddAllClick as an Action for the top bar's right text, so running it
 * checks every unchecked site and saves and reports them.
 */
package com.garrorix.wifi86.yoda.list;

import org.brivefen.util.Action;

final class AddAllClickListener implements Action {
    private final ProgramListFragment fragment;

    private AddAllClickListener(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(ProgramListFragment fragment) {
        return new AddAllClickListener(fragment);
    }

    @Override
    public void run() {
        this.fragment.onAddAllClick();
    }
}
