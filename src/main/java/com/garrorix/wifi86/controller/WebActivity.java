package com.garrorix.wifi86.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.dao.AppUtils;
import com.garrorix.wifi86.dao.H5Config;
import com.garrorix.wifi86.dao.H5Storage;
import com.garrorix.wifi86.dao.PingReporter;
import com.garrorix.wifi86.dao.ShareHelper;
import com.garrorix.wifi86.dao.WebController;
import com.garrorix.wifi86.model.PendingDownload;
import com.garrorix.wifi86.sandglass.model.PromoInfo;
import com.garrorix.wifi86.sandglass.model.TaskItem;
import com.garrorix.wifi86.widget.UCWebView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.umeng.socialize.UMShareAPI;
import org.brivefen.controller.BaseActivity;

/**
 * 功能描述：<br>
 * 网页浏览界面
 */
public class WebActivity extends BaseActivity {
    public FrameLayout webContainer;
    UCWebView webView;
    Intent launchIntent;

    View footerBar, backBtn, forwardBtn, refreshBtn, closeBtn;
    TextView hintTxt;
    View shareBtn;
    private Dialog shareDialog;
    WebController webHelper = new WebController();
    private final String appId = "YOUR_GDT_APP_ID";
    private final String interstitialPosId = "YOUR_INTERSTITIAL_POS_ID";
    ImageView backBtnIcon;
    ImageView forwardBtnIcon;
    private TextView shareHintView;
    private int pendingShareId;
    public PendingDownload pendingDownload;
    private boolean jsInjected = false;
    private ShareReceiver shareReceiver;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 124) {
                webView.reload();
            }
            if (requestCode == 125) {
                if (pendingDownload != null) {
                    AppUtils.download(this, pendingDownload.url);
                    pendingDownload = null;
                } else {
                    AppUtils.toast("请再试一次");
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        webView.saveState(outState);
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareReceiver != null) {
            unregisterReceiver(shareReceiver);
        }
        webView.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        webContainer = (FrameLayout) findViewById(R.id.frmView);
        webView = (UCWebView) findViewById(R.id.webView);
        footerBar = findViewById(R.id.footerBar);

        backBtn = findViewById(R.id.backBtn);
        forwardBtn = findViewById(R.id.forwardBtn);
        refreshBtn = findViewById(R.id.refreshBtn);
        closeBtn = findViewById(R.id.closeBtn);
        backBtnIcon = (ImageView) findViewById(R.id.backBtnIcon);
        forwardBtnIcon = (ImageView) findViewById(R.id.forwardBtnIcon);
        hintTxt = (TextView) findViewById(R.id.hintTxt);

        shareBtn = findViewById(R.id.shareBtn);
    }

    @Override
    protected void initData() {

        launchIntent = getIntent();
        String url = launchIntent.getStringExtra("url");
        url = stripShareMarker(url);
        initShareBar();

        if (TextUtils.isEmpty(url) && launchIntent != null) {
            String action = launchIntent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri dataUri = launchIntent.getData();
                if (dataUri != null) {
                    url = dataUri.toString();
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://portal.example";
        }

        webHelper.initWebView(this, webView);
        webHelper.loadPage(url);

        backBtn.setOnClickListener(WebBackClickListener.create(this));
        forwardBtn.setOnClickListener(WebForwardClickListener.create(this));
        refreshBtn.setOnClickListener(WebRefreshClickListener.create(this));
        closeBtn.setOnClickListener(WebCloseClickListener.create(this));
    }

    void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
            updateForwardIcon();
        } else {
            finish();
        }
    }

    void onForwardClick(View view) {
        if (webView.canGoForward()) {
            webView.goForward();
            updateForwardIcon();
        }
    }

    void onRefreshClick(View view) {
        webView.clearCache(true);
        webView.reload();
    }

    void onCloseClick(View view) {
        finish();
    }

    private String stripShareMarker(String url) {
        if (url == null) {
            return null;
        }
        String[] sep = url.split("&myType=");
        if (sep.length > 1) {
            url = sep[0];
            if (sep[1].equals("interstitial")) {
                showInterstitialAd();
            }
        }
        return url;
    }


    private void initShareBar() {
        Bundle bundle = launchIntent.getBundleExtra("bundle");
        if (bundle == null) {
            shareBtn.setVisibility(View.GONE);
            return;
        }

        //receiver for share
        shareReceiver = new ShareReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garrorix.ShareReceive");
        registerReceiver(shareReceiver, filter);

        PromoInfo info = (PromoInfo) bundle.getSerializable("shareItems");
        if (info == null) {
            shareBtn.setVisibility(View.GONE);
            return;
        }

        showShareGuide();
        showShareDialog(info);
    }

    private void showShareDialog(PromoInfo info) {
        shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.dialog_share);

        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ll_shareBtn = (LinearLayout) shareDialog.findViewById(R.id.ll_shareBtn);
        for (int i = 0; i < info.labels.size(); i++) {
            final TaskItem item = info.labels.get(i);
            RelativeLayout view = (RelativeLayout) View.inflate(this, R.layout.item_share, null);
            ImageView share_icon = (ImageView) view.findViewById(R.id.share_icon);
            TextView share_title = (TextView) view.findViewById(R.id.share_title);
            TextView share_coin = (TextView) view.findViewById(R.id.share_coin);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 15);
            view.setLayoutParams(lp);
            if (item.type == 1001) {
                view.setOnClickListener(WeChatShareClickListener.create(this, share_coin, item, info));
                view.setBackgroundColor(Color.parseColor("#51b342"));
                share_icon.setImageResource(R.drawable.wxf);
                share_title.setText("分享到微信朋友圈");
                if (item.finished == 1) {
                    share_coin.setText("已分享");
                } else {
                    share_coin.setText("+" + item.reward + " 金币");
                }
            } else {
                view.setOnClickListener(QqShareClickListener.create(this, share_coin, item, info));
                view.setBackgroundColor(Color.parseColor("#e2bf1d"));
                share_icon.setImageResource(R.drawable.qqf);
                share_title.setText("分享到QQ空间");
                if (item.finished == 1) {
                    share_coin.setText("已分享");
                } else {
                    share_coin.setText("+" + item.reward + " 金币");
                }
            }
            ll_shareBtn.addView(view);
        }

        View cancelBtn = shareDialog.findViewById(R.id.share_cancel);
        cancelBtn.setOnClickListener(ShareCancelClickListener.create(this));

        shareBtn.setOnClickListener(WebShareClickListener.create(this));
    }


    final void onWeChatShareClick(TextView view, TaskItem item, PromoInfo info, View clicked) {
        runOnUiThread(WeChatShareTask.create(this, view, item, info));
    }

    final void recordWeChatShare(TextView view, TaskItem item, PromoInfo info) {
        //wx share to moments
        shareHintView = view;
        pendingShareId = item.taskId;

        ShareHelper shareHelper = new ShareHelper(this, info.remark);
        shareHelper.requestShareInfo(item.taskId);
    }


    void onQqShareClick(final TextView view, final TaskItem item, final PromoInfo info, final View clicked) {
        runOnUiThread(QqShareTask.create(this, view, item, info));
    }


    void recordQqShare(TextView view, TaskItem item, PromoInfo info) {
        //qq share
        shareHintView = view;
        pendingShareId = item.taskId;

        ShareHelper shareHelper = new ShareHelper(this, info.remark);
        shareHelper.requestShareInfo(item.taskId);
    }

    void dismissShareDialog(View btn) {
        shareDialog.cancel();
    }

    void openShareDialog(View btn) {
        shareDialog.show();
        shareHintView = null;
        pendingShareId = 0;

        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void showShareGuide() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int shareGuideDialog = sharedPreferences.getInt("shareGuideDialog", 0);

        if (shareGuideDialog != 1) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("shareGuideDialog", 1);
            editor.commit();

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_share_guide);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            View btn = dialog.findViewById(R.id.btn_iknow);
            btn.setOnClickListener(DialogDismissClickListener.create(dialog));

            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    static void dismissGuideDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    private void showInterstitialAd() {
        InterstitialAD iad = new InterstitialAD(this, appId, interstitialPosId);
        iad.setADListener(new AdLoadListener(this, iad));
        iad.loadAD();
    }

    @Override
    public void onBackPressed() {

        if (webView.canGoBack()) {
            webHelper.goBackOrFinish(this, webView);
            return;
        }
        super.onBackPressed();
    }

    public void updateForwardIcon() {
        if (webView.canGoForward()) {
            forwardBtnIcon.setImageResource(R.drawable.floatingbox_btn_arrowright_c);
        } else {
            forwardBtnIcon.setImageResource(R.drawable.floatingbox_btn_arrowright);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (App.shareApi != null && requestCode != 205) {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            App.shareApi = null;
        } else if (requestCode == 205 && webHelper.fileChooserCallback != null) {
            Uri fileData = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                fileData = data.getData();
            }
            //important to cancel chooser
            webHelper.fileChooserCallback.onReceiveValue(fileData);
            webHelper.fileChooserCallback = null;
        }
    }

    /**
     * SYS Callbacks
     */

    public void setFooterVisible(boolean visible) {
        AppUtils.setVisibility(visible, footerBar);
    }

    public void onPageStart() {
    }

    public class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shareHintView != null && pendingShareId != 0) {
                shareHintView.setText("已分享");
            }
        }
    }

    public void onNavigationChanged() {
        updateForwardIcon();
    }

    public void onProgressChanged(int progress) {
        if (progress < 30) {
            jsInjected = false;
        } else if (!jsInjected) {
            jsInjected = true;
            injectJs();
        }
        if (progress > 90) {
            hintTxt.setVisibility(View.GONE);
        } else {
            hintTxt.setVisibility(View.VISIBLE);
            hintTxt.setText("加载中......");
            if (progress % 10 == 0) {
                updateForwardIcon();
            }
        }
    }

    public void injectJs() {
        String urlKey = AppUtils.extractHost(webView.getUrl());
        if (urlKey.length() < 3)
            return;

        String js = H5Config.getConfig("js_*", "");
        js += H5Config.getConfig("js_" + urlKey, "1+1;");
        js += H5Storage.getValue("set:js:" + urlKey, "");
        js += H5Storage.getValue("txt:js2:" + urlKey, "");
        js += H5Config.getConfig("js_u_" + urlKey, "");
        String fjs = H5Storage.getValue("txt:js:funcjs", "1+1;");
        webView.runScript(fjs);
        String js2 = "window.H5_CALL=function(){" + js + " };";
        webView.runScript(js2);
        String ljs = H5Storage.getValue("txt:js:loadjs", "1+1;");
        webView.runScript(ljs);
    }

    public void onUrlChanged(String url) {
        Log.v("WebView.Url", url);
        PingReporter.sendPing(url);
    }

    public void handleSysCommand(String cmd) {
        setFooterVisible(true);
        if (cmd.indexOf("sys_ua") == 0) {
            webHelper.applyUserAgent();
            return;
        }
        switch (cmd) {
            case "sys_txt_zoom":
                webView.getSettings().setTextZoom(H5Config.getTextZoom());
                break;
        }
    }

    public void onPageTitle(String title) {
    }

    public FrameLayout getDecorFrame() {
        return (FrameLayout) getWindow().getDecorView();
    }
}
