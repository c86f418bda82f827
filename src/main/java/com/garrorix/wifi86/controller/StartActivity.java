package com.garrorix.wifi86.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.garrorix.wifi86.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class StartActivity extends Activity implements SplashADListener {
    /**
     * it is AppId and PositionId
     *
     * 这是APPID 和广告位ID
     */
    private final String appId = "YOUR_GDT_APP_ID";
    private final String posId = "YOUR_SPLASH_POS_ID";
    private SplashAD splashAd;
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        splashContainer = (FrameLayout) findViewById(R.id.content);
        new Handler().postDelayed(new StartupRunnable(this), 1000);
    }

    final void loadSplashAd() {
        //开屏广告3秒
        splashAd = new SplashAD(this, splashContainer, appId, posId, this, 3000);
    }

    @Override
    public void onADDismissed() {
        Log.i("aaa", "广告关闭");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onNoAD(int i) {
        Log.i("aaa", "加载失败");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onADPresent() {
        Log.i("aaa", "广告成功展示");
    }

    @Override
    public void onADClicked() {
        Log.i("aaa", "广告被点击时");
    }

}
