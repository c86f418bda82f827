package com.brivefen.stone.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garrorix.wifi86.R;

import org.brivefen.activity.BaseActivity;
import org.brivefen.data.UserSession;
import org.brivefen.util.SessionManager;

/**
 *   主窗口
 */

public class MainActivity extends BaseActivity {

	//重新加载
	final void resumeTopFragment() {
		FragmentManager mFragments = getSupportFragmentManager(); 
		if (mFragments != null ) {
			int backNum = mFragments.getBackStackEntryCount() ;
        	Fragment topFragment = mFragments.getFragments().get(backNum) ;
        	topFragment.onResume();
        }
	}

	//设置对应布局
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	//初始化界面
	@Override
	protected void initViews() {
	}

	//初始化数据
	@Override
	protected void initData() {
		//添加监听
		getSupportFragmentManager().addOnBackStackChangedListener(() -> resumeTopFragment()) ;
		//显示首页
		showFragment(R.id.frame_layout, HomeFragment.newInstance(), "app_home") ;
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserSession session = SessionManager.getSession();
        //未登录时直接退出
        if(!session.isLoggedIn()) {
        	finish(); 
        }
    }


}
