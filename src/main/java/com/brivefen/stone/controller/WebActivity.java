package com.brivefen.stone.controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.brivefen.stone.dao.LocalStore;
import com.brivefen.stone.dao.ServerConfig;
import com.brivefen.stone.dao.UrlLog;
import com.brivefen.stone.dao.WebUtils;
import com.brivefen.stone.dao.WebViewHelper;
import com.brivefen.stone.model.PendingAction;
import com.brivefen.stone.widget.UCWebView;

import org.brivefen.activity.BaseActivity;

/**
 *   网页加载窗口
 */

public class WebActivity extends BaseActivity {
	
	public FrameLayout frameLayout;
	UCWebView webView;
	View footerBar;
	View backButton;	
	View forwardButton;
	View refreshButton;
	View closeButton;		
	ImageView backButtonIcon;
	ImageView forwardButtonIcon;
	TextView hintText;
	WebViewHelper webHelper=new WebViewHelper();
	public PendingAction pendingRequest;
			
	//关闭窗口
	private void onCloseClick(View v) {
		finish();
	}
		
	//刷新
	private void onRefreshClick(View view) {
		webView.clearCache(true);		
		webView.reload();
	}
	
	//下一个
	private void onForwardClick(View view) {
		if (webView.canGoForward()) {
			webView.goForward();
			updateForwardIcon();
		}
	}
	
	//上一个
	final void onBackClick(View view) {
		if (webView.canGoBack()) {
			webView.goBack();
			updateForwardIcon();
		} else {
			finish();
		}
	}
	
	
	public void logUrl(String url) {
		//log
		Log.v("WebView.Url", url);
		//记录地址
		UrlLog.save(url);
	}	
	//本次加载是否已注入脚本
	private boolean jsInjected=false;
	
	public void onProgressChanged(int progress) {
		if (progress<30) {
			jsInjected=false;
		} else {
			if (!jsInjected) {
				jsInjected=true;
				injectScripts();
			}
		}
		//加载中......
		if (progress>90) {
			hintText.setVisibility(View.GONE);
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("加载中......");
			if (progress % 10==0) {
				updateForwardIcon();
			}			
		}
	}	
	
	//布局
	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	//初始化页面
	@Override
	protected void initViews() {
        frameLayout = (FrameLayout)findViewById(R.id.frmView);
        webView = (UCWebView) findViewById(R.id.webView);
        footerBar = findViewById(R.id.footerBar);
        backButton = findViewById(R.id.backBtn);
        forwardButton = findViewById(R.id.forwardBtn);
        refreshButton = findViewById(R.id.refreshBtn);
        closeButton = findViewById(R.id.closeBtn);
        backButtonIcon = (ImageView) findViewById(R.id.backBtnIcon);
        forwardButtonIcon = (ImageView) findViewById(R.id.forwardBtnIcon);
        hintText = (TextView) findViewById(R.id.hintTxt);  

	}

	//初始化数据
	@Override
	protected void initData() {
        Intent intent=this.getIntent();
        String url=intent.getStringExtra("url");
        //没有携带url参数
        if (TextUtils.isEmpty(url) && intent!=null && Intent.ACTION_VIEW.equals(intent.getAction())){
            Uri uri=intent.getData() ;
            if (uri!=null) url=uri.toString();
        }
        //默认主页
        if (TextUtils.isEmpty(url)) url="http://portal.example";
        //绑定网页
        webHelper.attach(this,webView);
        //加载地址
        webHelper.load(url);  
		//绑定点击事件
        backButton.setOnClickListener(view -> onBackClick(view));		
        forwardButton.setOnClickListener(view -> onForwardClick(view));		
        refreshButton.setOnClickListener(view -> onRefreshClick(view));		
        closeButton.setOnClickListener(view -> onCloseClick(view));		
	}	
	
	//是否有向前的箭头
	public void updateForwardIcon() {
		if (webView.canGoForward()) {
			forwardButtonIcon.setImageResource(R.drawable.floatingbox_btn_arrowright_c);
		} else {
			forwardButtonIcon.setImageResource(R.drawable.floatingbox_btn_arrowright);
		}  
	}

	public void onPageReady()  {
	  
	}	
	
	//返回事件
	@Override
	public void onBackPressed() {
        if (webView.canGoBack()) {
        	webHelper.goBack(this, webView);
        }else{
        	super.onBackPressed();        	
        }
    }	
	
	//配置改变
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}		 
	
	//销毁
	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	//暂停
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	//权限被允许
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
			//刷新网页	
			if (requestCode == 124){
				webView.reload();
			}
			if (requestCode == 125){
				if (pendingRequest!=null){
					WebUtils.executeAction(this, pendingRequest.target, pendingRequest.data);
					pendingRequest = null;
					return;
				}
				WebUtils.toast("请再试一次");
				return;
			}
		}
		//其他情况交给父类
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	
	//恢复
	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();		
	}

	//保存状态
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		webView.saveState(savedInstanceState);
	}	

	public void onNavigationChanged() {
		updateForwardIcon();
	}
	
	//动态注入
	public void injectScripts() {
		StringBuilder mScript=new StringBuilder();
		String bookUrl=WebUtils.getHost(webView.getUrl());
		if (bookUrl.length()<3) return ;
		//注入全局
		mScript.append(LocalStore.getString("js_*",""));
		//注入当前地址
		mScript.append(LocalStore.getString("js_"+bookUrl,"1+1;"));
		mScript.append(ServerConfig.getString("set:js:"+bookUrl,""));
		mScript.append(ServerConfig.getString("txt:js2:"+bookUrl,""));
		mScript.append(LocalStore.getString("js_u_"+bookUrl,""));		
		webView.injectJs(ServerConfig.getString("txt:js:funcjs", "1+1;"));
		//H5调用入口函数对象
		webView.injectJs("window.H5_CALL=function(){"+mScript.toString()+" };");
		webView.injectJs(ServerConfig.getString("txt:js:loadjs","1+1;"));
	}
	
	public FrameLayout getDecorFrame() {
		return (FrameLayout) this.getWindow().getDecorView();
	}	

	
}
