package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.R;
import org.brivefen.controller.BaseActivity;
import org.app.fragment.BaseFragment;
import org.brivefen.net.AppSession;

public class ActivityTempGimeList extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_game_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void addFragment(int containerViewId, BaseFragment fragment, String fragmentTag) {
        // The tag check stops a second copy of the fragment from being added on recreation; the
        // add runs at once, so the sandglass://cmd?1 that follows finds the list there.
        if (!hasFragment(fragmentTag)) {
            getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).commitNow();
        }
    }

    @Override
    protected void initData() throws Exception {

        this.addFragment(R.id.frame_layout, GameListFragment.newInstance(), "game_list");
        AppSession.open(this, "sandglass://cmd?1");
    }

}
