package com.garrorix.wifi86.jedi.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;

import com.garrorix.wifi86.jedi.R;
import org.brivefen.controller.BaseActivity;

import java.util.List;

/**
 * Entry screen that hosts the home fragment under the tag "jedi_home".
 */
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
        ak fragmentManager = j();
        // Registers JediEntryCallback on the fragment manager before the home fragment is added.
        fragmentManager.a(JediEntryCallback.wrap(this));
        Fragment fragment = HomeFragment.newInstance();
        addFragment(R.id.frame_layout, fragment, "jedi_home");
    }

    /**
     * Calls onResume on a fragment chosen by the count from f() used as an index into g().
     */
    final void resumeTopFragment() {
        ak fragmentManager = j();
        if (fragmentManager != null) {
            int count = fragmentManager.f();
            List<Fragment> list = fragmentManager.g();
            Fragment topFragment = list.get(count);
            topFragment.onResume();
        }
    }
}
