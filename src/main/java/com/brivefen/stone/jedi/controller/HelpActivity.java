/*
 * Help screen that shows a web page in a WebView with JavaScript on and default caching, plus a
 * phone button that starts a dial through AppNavigator. Both the title bar's back button and the
 * system back key go through onBackPressed, which walks the page history before the activity
 * closes.
 */
package com.brivefen.stone.jedi.controller;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivefen.stone.jedi.AppNavigator;
import com.brivefen.stone.jedi.Drawables;
import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;

import org.brivefen.activity.BaseActivity;

public class HelpActivity extends BaseActivity {

    private ImageButton backButton;
    private TextView titleText;
    private WebView webView;
    private ImageButton serviceButton;

    @Override
    protected int getLayoutId() {
        return Layouts.activity_help;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(Ids.title);
        backButton = (ImageButton) findViewById(Ids.drawerBtn);
        serviceButton = (ImageButton) findViewById(Ids.rightBtn);
        webView = (WebView) findViewById(Ids.webView);
        webView.setWebChromeClient(new WebChromeClient());
        // Page navigation inside the WebView is handled by HelpWebViewClient, which receives this
        // activity.
        webView.setWebViewClient(new HelpWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void initData() {
        titleText.setText("");
        // Routed through onBackPressed rather than finish() so the toolbar button and the hardware
        // key behave the same way.
        backButton.setOnClickListener(this::goBack);
        serviceButton.setImageResource(Drawables.service_btn_phone);
        serviceButton.setOnClickListener(this::callService);
        webView.loadUrl("http://app.portal.example/help2/index.html");
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void callService(View v) {
        AppNavigator.dial(this, "");
    }

    @Override
    public void onBackPressed() {
        // After following two links inside the page, two back presses step back to the start page
        // and the third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
