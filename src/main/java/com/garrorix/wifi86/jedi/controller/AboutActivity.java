/*
 * Shows the about screen with a back button that closes it, the app's version name and a logout
 * button that asks for confirmation first. The BaseActivity hooks are overridden here. initData
 * uses the views that initViews looks up, so it relies on initViews having run first.
 */
package com.garrorix.wifi86.jedi.controller;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.widget.UCTopBar;

import org.app.AppConfig;
import org.brivefen.controller.BaseActivity;

public class AboutActivity extends BaseActivity {

    private Button logoutButton;
    private UCTopBar topBar;
    private TextView versionText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        logoutButton = (Button) findViewById(R.id.logout_button);
        topBar = (UCTopBar)findViewById(R.id.uc_top_bar);
        versionText = (TextView)findViewById(R.id.version_text);
    }

    @Override
    protected void initData() {
        logoutButton.setOnClickListener(this::onExitClick);
        topBar.setLeftIcon(R.drawable.nav_btn_back, this::closeSelf);
        topBar.setTitle("关于我们");
        versionText.setText(AppConfig.getVersionName());
    }

    void onExitClick(View v) {
        showExitDialog();
    }

    final  void closeSelf() {
        finish();
    }


    /**
     * The dialog itself makes no request. The confirm button hands control to LogoutDialogListener
     * and the cancel button to AboutDialogListener, and each of them is given this activity.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确定要退出86无线吗？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new LogoutDialogListener(this))
                .setNegativeButton("取消", new AboutDialogListener(this))
                .show();
    }
}
