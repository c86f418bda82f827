package com.brivefen.stone.jedi.controller;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivefen.stone.jedi.Drawables;
import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.widget.UCTopBar;

import org.brivefen.AppInfo;
import org.brivefen.activity.BaseActivity;
import org.brivefen.data.UserSession;
import org.brivefen.util.SessionManager;

/**
 *   关于我们
 */
public class AboutActivity extends BaseActivity {
	private Button logoutButton;
	private UCTopBar topBar;
	private TextView versionText;
	
	//关闭页面
	final void finishActivity(){
		finish();
	}	
	
	//设置布局值
	@Override
	protected int getLayoutId() {
		return Layouts.activity_about;
	}

	//设置控件值
	@Override
	protected void initViews() {
		logoutButton = (Button) findViewById(Ids.logout_button);
		topBar = (UCTopBar) findViewById(Ids.uc_top_bar);
		versionText = (TextView) findViewById(Ids.version_text);
	}

	//设置数据
	@Override
	protected void initData() {
		logoutButton.setOnClickListener(view -> onLogoutClick(view));
		topBar.setLeftButton(Drawables.nav_btn_back, view -> finishActivity());
		topBar.setTitle("关于我们");
		versionText.setText(AppInfo.getVersionName());
	}

	//退出登录
	private void onLogoutClick(View v) {
		// 退出登录
		UserSession session = SessionManager.getSession();
		if (session != null) {
			session.clear();
			session.toLogin(this);
		}
		//关闭页面
		finish();	
	}	

}
