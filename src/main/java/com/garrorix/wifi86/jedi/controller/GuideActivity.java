/*
 * Guide screen that helps the user join the wireless network. A button opens the system Wi-Fi
 * settings, the top bar's back icon goes through GuideCallback, and the help text goes through
 * GuideHelpClickListener. Each listener is a small wrapper that calls back into the
 * package-private methods here.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.widget.UCTopBar;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;

public class GuideActivity extends BaseActivity {
    private Button settingButton;
    private TextView helpText;
    private UCTopBar topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        settingButton = (Button) findViewById(R.id.setting_button);
        helpText = (TextView) findViewById(R.id.help_text);
        topBar = (UCTopBar) findViewById(R.id.uc_top_bar);
    }

    @Override
    protected void setupListeners() {
        //set up button functions
        settingButton.setOnClickListener(GuideSettingClickListener.wrap(this));
        // The back icon and its callback are set together; GuideCallback.wrap gets this activity
        // so it can call back into it.
        topBar.setLeftIcon(R.drawable.nav_btn_back, GuideCallback.wrap(this));
        topBar.setTitle("连接86无线网络");
        helpText.setOnClickListener(GuideHelpClickListener.wrap(this));
    }

    void openWifiSettings(View v) {
        // call the wifi setting page
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        startActivity(intent);
    }

    final void close() {
        finish();
    }

    /**
     * The view argument is not read; only this activity is passed to AppSession.openMain.
     */
    void startMainFlow(View v) {
        AppSession.openMain(this);
    }
}
