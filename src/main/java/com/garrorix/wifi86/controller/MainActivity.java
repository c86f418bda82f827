package com.garrorix.wifi86.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garrorix.wifi86.R;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;

import java.util.List;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().addOnBackStackChangedListener(RefreshCallback.create(this));

        //主页页面
        addFragment(
            R.id.frame_layout,
            MainFragment.newInstance(),
            MainFragment.HOME_TAG
        );
    }

    final void resumeCurrentFragment() {
        //重新获取当前的页面
        android.support.v4.app.FragmentManager fragMgr = getSupportFragmentManager();
        if (fragMgr == null) {
            return;
        }

        int idx = fragMgr.getBackStackEntryCount();

        final List<Fragment> fragments = fragMgr.getFragments();
        final Fragment curFragment = fragments.get(idx);
        // the list keeps empty (null) slots where fragments were removed
        if (curFragment != null) {
            curFragment.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!AppSession.getUser().isLoggedIn()) {
            finish();
        }
    }
}
