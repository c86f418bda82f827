/*
 * Wraps ProgramListFragment.onBackClick as an Action for the top bar's left image; running it
 * calls the host activity's onBackPressed.
 */
package com.garrorix.wifi86.yoda.list;

import org.brivefen.util.Action;

final class BackClickListener implements Action {
    private final ProgramListFragment fragment;

    private BackClickListener(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(ProgramListFragment fragment) {
        return new BackClickListener(fragment);
    }

    @Override
    public void run() {
        this.fragment.onBackClick();
    }
}
