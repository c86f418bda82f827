/*
 * Entry screen that hosts the home fragment in a frame layout and registers resumeCurrentFragment
 * with the object returned by f() before adding that fragment.
 */
package com.brivefen.stone.jedi.controller;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;

import org.brivefen.activity.BaseActivity;

import java.util.List;

public class JediEntryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return Layouts.jedi_activity_entry;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        f().a(this::resumeCurrentFragment);
        addFragment(Ids.frame_layout, JediHomeFragment.newInstance(), "jedi_home");
    }

    /**
     * Takes an index and a list from the manager and calls onResume directly on the list entry at
     * that index; the cast expects that entry to be an android.support.v4.b.t, and nothing happens
     * when f() returns null.
     */
    final void resumeCurrentFragment() {
        android.support.v4.b.af fragmentManager = f();
        if (fragmentManager != null) {
            int currentPosition = fragmentManager.d();
            List fragments = fragmentManager.e();
            android.support.v4.b.t fragment = (android.support.v4.b.t) fragments.get(currentPosition);
            fragment.onResume();
        }

    }

}
