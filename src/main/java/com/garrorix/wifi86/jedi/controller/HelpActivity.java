/*
 * Help screen built around a WebView that loads a remote help page with JavaScript on. Back
 * navigation first walks back through the WebView's own history, and only then leaves the
 * activity. The top-bar back button goes through onBackPressed as well, so both routes behave the
 * same. The right button dials a hotline through JediNavigator.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.JediNavigator;
import com.garrorix.wifi86.jedi.R;
import org.brivefen.controller.BaseActivity;

public class HelpActivity extends BaseActivity {
    private ImageButton phoneButton;
    private ImageButton backButton;
    private WebView helpWebView;
    private TextView titleText;

    /**
     * Example: after the user follows two links, the first two back presses go back one page each,
     * and the third closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (helpWebView.canGoBack()) {
            helpWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        this.titleText = (TextView) findViewById(R.id.title);
        this.backButton = (ImageButton) findViewById(R.id.drawerBtn);
        this.phoneButton = (ImageButton) findViewById(R.id.rightBtn);
        this.helpWebView = (WebView) findViewById(R.id.webView);

        helpWebView.setWebChromeClient(new WebChromeClient());
        // Page navigation goes through HelpWebViewClient, which gets this activity. The plain
        // WebChromeClient covers browser UI events such as dialogs and progress.
        helpWebView.setWebViewClient(new HelpWebViewClient(this));

        WebSettings settings = helpWebView.getSettings();
        // JavaScript is needed for the help page's scripts to run; LOAD_DEFAULT follows normal
        // HTTP cache rules.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void setupListeners() {
        titleText.setText("客服与帮助");
        backButton.setOnClickListener(HelpBackClickListener.wrap(this));
        phoneButton.setImageResource(R.drawable.service_btn_phone);
        phoneButton.setOnClickListener(HelpPhoneClickListener.wrap(this));
        // Loads only after the clients and settings from initViews are in place, so the first page
        // already uses them.
        helpWebView.loadUrl("http://app.helpcenter.example/help2/index.html");
    }

    /**
     * Goes through onBackPressed rather than finish, so the on-screen button also walks web
     * history first.
     */
    void goBack(View v) {
        onBackPressed();
    }

    /**
     * Passes a tel: URI to JediNavigator.dial, which this activity hands its context to.
     */
    void callHotline(View v) {
        JediNavigator.dial(this, "tel:4001234567");
    }
}
