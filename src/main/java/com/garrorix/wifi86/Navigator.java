/*
 * Static helpers that start activities from a given Activity. Web pages get their @userID, @mobile
 * and @udid placeholders filled from AppSession. They then open in WebActivity, or in
 * TaskWebActivity when a result is wanted, and each opened URL is reported through PingReporter.
 * The other methods hand a URI, a browser link or an email to whatever system activity resolves
 * the intent.
 */
package com.garrorix.wifi86;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garrorix.wifi86.controller.TaskWebActivity;
import com.garrorix.wifi86.controller.WebActivity;
import com.garrorix.wifi86.dao.H5Config;
import com.garrorix.wifi86.dao.PingReporter;

/**
 *
 * 界面导航
 *
 */
@SuppressWarnings("javadoc")
public class Navigator {

	static final String TAG = "Navigation";

	public static void openWebPage(Activity activity, String url) {
		Log.v(TAG, url);
		if (!TextUtils.isEmpty(url)) {
			// Each placeholder is replaced at every occurrence. For example,
			// "…?u=@userID&m=@mobile" with user 42 and no mobile becomes "…?u=42&m=". An empty url
			// skips substitution but still opens the page and is pinged.
			url = url
					.replace("@userID",
							"" + org.brivefen.net.AppSession.getInstance().getUserId())
					.replace("@mobile",
							org.brivefen.net.AppSession.getInstance().getMobile() == null ? "" : org.brivefen.net.AppSession.getInstance().getMobile())
					.replace("@udid",
							org.brivefen.net.AppSession.getInstance().getUdid());
		}
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
		PingReporter.sendPing(url);
	}

	public static void openTaskPage(Activity activity, String url, Bundle info, int reqCode) {
		Log.v(TAG, url);
		if (!TextUtils.isEmpty(url)) {
			url = url
					.replace("@userID",
							"" + org.brivefen.net.AppSession.getInstance().getUserId())
					.replace("@mobile",
							org.brivefen.net.AppSession.getInstance().getMobile() == null ? "" : org.brivefen.net.AppSession.getInstance().getMobile())
					.replace("@udid",
							org.brivefen.net.AppSession.getInstance().getUdid());
		}
		Intent intent = new Intent(activity, TaskWebActivity.class);
		intent.putExtra("url", url);
		// info must be non-null; its "id" int is sent as its own extra and the whole bundle is
		// also passed along.
		intent.putExtra("id", info.getInt("id"));
		intent.putExtra("bundle", info);
		activity.startActivityForResult(intent, reqCode);
		PingReporter.sendPing(url);
	}

	public static void search(Activity activity, String keywords) {
		Log.v(TAG, keywords);
		String url = H5Config.getConfig("sys_search_engine_url",
				"https://m.baidu.com/s?word=%s&from=YOUR_PARTNER_ID");
		// Every "%s" in the configured template gets the encoded keywords, so "wifi 86" becomes
		// "wifi%2086". openWebPage then also fills any @ placeholders.
		url = url.replace("%s", Uri.encode(keywords));
		openWebPage(activity, url);
	}

	public static void openUri(Activity activity, String url) {
		Log.v(TAG, url);
		// The intent has no action, only data, and any exception from startActivity is printed
		// rather than thrown.
		Intent intent = new Intent();
		intent.setData(Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static   void openViewUri(Activity activity, String url){
		Uri uri = Uri.parse(url);
		// Unlike openUri, this and the view and browser helpers below do not catch a
		// missing-handler exception from startActivity.
		activity.startActivity(new Intent("android.intent.action.VIEW", uri));
	}

	public static  void openViewUrl(Activity activity, String url){
		activity.startActivity(new Intent("android.intent.action.VIEW",Uri.parse(url)));
	}

	/**发送邮件**/
	public static  void sendEmail(Activity activity, String email){
		// Only the recipient is filled; subject and body are empty strings, and the user picks the
		// mail app from a chooser.
		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.setType("plain/text");
		sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{email});
		sendIntent.putExtra("android.intent.extra.SUBJECT", "");
		sendIntent.putExtra("android.intent.extra.TEXT", "");
		activity.startActivity(Intent.createChooser(sendIntent, "发送邮件"));
	}

	public static  void openBrowser(Activity activity,String url){
		Uri uri = Uri.parse(url);
		activity.startActivity(new Intent("android.intent.action.VIEW", uri));
	}
}
