package com.garrorix.wifi86.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garrorix.wifi86.R;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;

import java.util.List;

public class MainActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        j().a(RefreshCallback.create(this));

        //主页页面
        addFragment(
            R.id.frame_layout,
            MainFragment.newInstance(),
            "app_home_new"
        );
    }

    final void resumeCurrentFragment() {
        //重新获取当前的页面
        android.support.v4.app.ak fragMgr = j();
        if (fragMgr == null) {
            return;
        }

        int idx = fragMgr.f();

        @SuppressWarnings("unchecked")
        final List<Fragment> fragments = (List<Fragment>) fragMgr.g();
        final Fragment curFragment = fragments.get(idx);
        curFragment.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!AppSession.getUserInfo().isLoggedIn()) {
            finish();
        }
    }
}
