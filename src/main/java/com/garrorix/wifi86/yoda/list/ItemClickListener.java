/*
 * Forwards list item clicks, with adapter view, row view, position and id unchanged, to
 * ProgramListFragment.onProgramItemClick, which opens the site at that position.
 */
package com.garrorix.wifi86.yoda.list;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final ProgramListFragment fragment;

    private ItemClickListener(ProgramListFragment fragment) {
        this.fragment = fragment;
    }

    public static android.widget.AdapterView.OnItemClickListener create(ProgramListFragment fragment) {
        return new ItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView av, View view, int position, long id) {
        this.fragment.onProgramItemClick(av, view, position, id);
    }
}
