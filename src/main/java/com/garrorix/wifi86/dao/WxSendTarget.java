/*
 * Receives the logo bitmap from Glide and sends the task's page as a WeChat timeline post, with
 * the task URL, title and share text taken from the ShareHelper that started the load.
 */
package com.garrorix.wifi86.dao;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garrorix.wifi86.App;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WxSendTarget extends SimpleTarget<Bitmap> {
  final ShareHelper shareHelper;

  WxSendTarget(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
    // The API object is created again and registered with the app id here, because the one made
    // during the install check was never registered.
    shareHelper.wxApi = WXAPIFactory.createWXAPI(shareHelper.activity, "YOUR_WX_APP_ID", true);
    shareHelper.wxApi.registerApp("YOUR_WX_APP_ID");

    // The task id is put in a static field on App, so code outside this class can tell which task
    // the WeChat share belongs to.
    App.taskId = shareHelper.taskId;
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = shareHelper.shareUrl;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = shareHelper.shareTitle;
    msg.description = shareHelper.shareText;
    // WeChat takes a thumb of at most 32 KB: an 80x80 PNG stays under it
    msg.thumbData = ShareHelper.bitmapToPngBytes(Bitmap.createScaledBitmap(bitmap, 80, 80, true), false);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.message = msg;
    req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈（微信1），收藏（微信2）
    // The transaction tags this request with the current time in milliseconds.
    req.transaction = String.valueOf(System.currentTimeMillis());
    // sendReq returns whether the request was handed off to WeChat; that value is only logged, and
    // no reward step starts from this class.
    Log.i("aaaaa" , "分享已经被调用" + shareHelper.wxApi.sendReq(req));


  }
}
