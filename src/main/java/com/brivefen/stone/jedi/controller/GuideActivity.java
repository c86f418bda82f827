/*
 * Guide screen for joining the wireless network: the button opens the system Wi-Fi settings, the
 * help text hands control to the app navigator's next step, and the top bar's back button closes
 * the screen. All wiring happens in initData, after initView has looked up the views.
 */
package com.brivefen.stone.jedi.controller;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivefen.stone.jedi.Drawables;
import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.widget.UCTopBar;

import org.brivefen.activity.BaseActivity;
import org.brivefen.util.AppManager;

public class GuideActivity extends BaseActivity {

    private UCTopBar topBar;
    private Button settingButton;
    private TextView helpText;

    @Override
    protected int getLayoutId() {
        return Layouts.activity_guide;
    }

    @Override
    protected void initView() {
        settingButton = (Button) findViewById(Ids.setting_button);
        helpText = (TextView) findViewById(Ids.help_text);

        topBar = (UCTopBar) findViewById(Ids.uc_top_bar);
    }

    @Override
    protected void initData() {
        // Settings open as a separate activity while this screen stays below it, so returning from
        // settings lands here again.
        settingButton.setOnClickListener(this::openWifiSettings);

        topBar.setLeftButton(Drawables.nav_btn_back, this::closePage);
        topBar.setTitle("连接86无线网络");
        helpText.setOnClickListener(this::onContinueClick);
    }

    private void onContinueClick(View v) {
        // Which screen comes next is decided by the navigator, not here.
        AppManager.getNavigator().next(this);
    }

    private void openWifiSettings(View v) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    final void closePage() {
        finish();
    }

}
