/*
 * Entry activity that hosts HomeFragment in a single frame and, through a back-stack listener,
 * calls onResume on a fragment again when the back stack changes. setupListeners registers the
 * listener before adding the home fragment, under the tag "jedi_home". resumeTopFragment picks its
 * fragment by using the back-stack entry count as an index into the manager's fragment list.
 */
package com.garrorix.wifi86.jedi.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garrorix.wifi86.jedi.R;
import org.brivefen.controller.BaseActivity;

import java.util.List;

public class JediEntryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_activity_entry;
    }

    @Override
    protected void initViews() {
        // nothing to initialize;
    }

    @Override
    protected void setupListeners() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // JediEntryCallback.wrap gets this activity, so back-stack changes can call its
        // package-private methods.
        fragmentManager.addOnBackStackChangedListener(JediEntryCallback.wrap(this));
        HomeFragment fragment = HomeFragment.newInstance();
        addFragment(R.id.frame_layout, fragment, "jedi_home");
    }

    /**
     * Calls onResume on a fragment chosen by the back stack count used as an index into the
     * fragment list.
     */
    final void resumeTopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // Example: with no entries the count is 0 and index 0 is the home fragment; after one
            // pushed fragment the count is 1 and index 1 is the pushed fragment.
            int count = fragmentManager.getBackStackEntryCount();
            List<Fragment> list = fragmentManager.getFragments();
            Fragment topFragment = list.get(count);
            // Calls onResume directly as a plain method call, outside the fragment lifecycle, so
            // that the fragment refreshes itself.
            topFragment.onResume();
        }
    }
}
