/*
 * Runs a share task from server lookup to coin reward. requestShareInfo asks the server for the
 * task, and handleShareInfo reads title, URL, logo, reward and server time into fields. A type of
 * 1001 shares to the WeChat timeline and 1002 shares to QQ Zone, each only after checkShareLimit
 * passes. The callback and listener classes in this package read and write these package-private
 * fields and keep the order going. After a QQ Zone share, ShareResultListener reports the reward
 * through reportQqShareReward, then handleRewardClaim and then handleTaskComplete, each reached
 * through an asynchronous TaskApi callback.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garrorix.wifi86.App;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.json.JsonResponse;

import org.brivefen.net.AppSession;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareHelper {
    String shareText = "";
    Activity activity = null;
    SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;
    /**
     * Read once when the helper is built, so the four preference keys below belong to the user who
     * was signed in at that moment.
     */
    long userId = AppSession.getInstance().getUserId();
    String userAccount = AppSession.getInstance().getMobile();
    private int rewardCoins;
    int taskId;
    int isFinished;
    String shareUrl;
    String shareTitle;
    String shareTime;
    /**
     * Keys are scoped by account and user id, so each user on the device has a separate share time
     * and share count.
     */
    public String wxShareTimeKey =  "wxShareTime_" + userAccount + "_" + userId;
    public String wxShareNumKey =  "wxshare_num_" + userAccount + "_" +userId;
    public String qqShareTimeKey = "qqShareTime_" + userAccount + "_" +userId;
    public String qqShareNumKey = "qqshare_num_" + userAccount + "_" +userId;
    IWXAPI wxApi;
    private UMShareAPI shareApi;
    private String shareLogo;
    /**
     * One listener per helper; it reads taskId, isFinished and shareTime from this object when a
     * share completes, so these must be set before sharing.
     */
    private UMShareListener shareListener = new ShareResultListener(ShareHelper.this);
    public ShareHelper(Activity activity) {
        this.activity = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.prefsEditor = prefs.edit();
    }
    public ShareHelper(Activity activity, String strText) {
        this.activity = activity;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.prefsEditor = prefs.edit();
        shareText = strText;
    }
    /**
     * Stores the task id first because both the WeChat path (through App.taskId) and the reward
     * reports later read it back from this field.
     */
    public void requestShareInfo(int taskId) {
        this.taskId = taskId;
        TaskApi.reportTask((int)userId, taskId, ShareInfoCallback.create(this));
    }
    void handleShareInfo(JsonResponse rsp) {
        // Any code other than 1 is ignored silently, so nothing is shared and no message is shown.
        if (rsp.get("code").asInt() == 1) {

            int type = rsp.get("type").asInt();
            shareTitle = rsp.get("title").asString();
            shareUrl = rsp.get("url").asString();
            shareLogo = rsp.get("logo").asString();

            rewardCoins = rsp.get("reward").asInt();
            shareTime = rsp.get("time").asString();
            isFinished = rsp.get("is_finished").asInt();
            String shareTimes = rsp.get("time").asString();
                //微信分享，检测次数
            if (type == 1001) {
                // Only the WeChat path sets App.taskStatus before sharing; the QQ Zone path keeps
                // the status in isFinished for ShareResultListener to read.
                Log.i("aaaaa","wx");
                // Each platform is checked against its own time and count keys, so a WeChat share
                // never blocks a QQ Zone share.
                if (checkShareLimit( type, shareTimes, wxShareTimeKey,  wxShareNumKey)){
                    App.taskStatus = isFinished;
                    shareToWeChat(shareLogo);
                }
            }
            if (type == 1002) {
                //QQ分享，检测次数
                Log.i("aaaaa","qq");
            if (checkShareLimit( type, shareTimes, qqShareTimeKey,  qqShareNumKey)){
                    shareToQZone(shareTitle, shareUrl, shareLogo);
                }
            }
        }
    }

    public void shareToWeChat(String url) {
        this.loadLogoAndSendWeChat(url);
    }

    private void loadLogoAndSendWeChat(String url) {
        // Creating the API object here only lets the code check that WeChat is installed and
        // supports the API; WxSendTarget builds and registers a new one before it sends.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);

        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
            // The logo loads asynchronously, and the actual send happens in WxSendTarget once
            // Glide has the bitmap.
            Glide.with(activity).load(url).asBitmap().into(new WxSendTarget(this));
        } else {
            ToastUtils.show(activity, "请安装微信客户端");
        }
    }

    /**
     * The layout must contain a TextView with id toast_text, because the icon and message are both
     * placed on that view.
     */
    public void showIconToast(String message, @DrawableRes int rid) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, null);
        Toast toast = new Toast(this.activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
        toastText.setText(message);
        Drawable drawable = activity.getResources().getDrawable(rid);
        // The second argument is the top slot, so the icon is drawn above the message.
        toastText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        toast.setView(layout);
        toast.show();
    }



    /**
     * Returns true only when the last share on this platform is at least 3 minutes older than the
     * server time and fewer than 4 shares are stored for today. Example: server time 10:05 and
     * last share 10:03 give a difference of 120000 ms, which formatMinuteSecond turns into "2,0";
     * 2 is below 3, so a toast is shown and the method returns false.
     */
    private boolean checkShareLimit(int type, String shareTimes, String shareTimeKey, String shareNumKey) {
        boolean flag= false;


        SimpleDateFormat dateFormats = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int minute=0;
        try {
            Date servertime =  dateFormats.parse(shareTimes);
            long servertimes = servertime.getTime();
            // A value of 0 means this user has never shared on this platform, so the 3-minute rule
            // is skipped.
            long lastsharetime = this.prefs.getLong( shareTimeKey, 0);
            // Only the whole-minute part before the comma is used; the seconds are dropped.
            minute = Integer.parseInt(formatMinuteSecond(servertimes - lastsharetime).split(",")[0]);

             Log.i("aaaaa","minute:" + minute);
            Log.i("aaaaa","Time:" + lastsharetime);
            if (minute < 3 && lastsharetime != 0){
                if(type==1001) {
                    Toast.makeText(activity, "两次朋友圈分享之间需要间隔3分钟", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity, "两次QQ空间分享之间需要间隔3分钟", Toast.LENGTH_SHORT).show();
                }

            } else {
                // With no stored time, the device's current time is used, so the day comparison
                // below treats the first share as happening today.
                if(lastsharetime == 0) {
                    lastsharetime = System.currentTimeMillis();
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = dateFormat.format(new java.util.Date(lastsharetime));
                // Parsing the full timestamp with the day-only pattern stops after the date and
                // ignores the hours and minutes, leaving just the server day.
                String date2 = dateFormat.format(dateFormat.parse(shareTimes));

                int num = this.prefs.getInt( shareNumKey, 0);
                Log.i("aaaaa","num次数:" + num);
                Log.i("aaaaa","本地时间:" + date1 + "服务器时间:" + date2);

                // A count above 3 means 4 or more shares have been recorded; on a new server day
                // the count resets to 0 and sharing is allowed.
                if ( num > 3) {
                    if(date1.equals(date2)) {
                        //同一天内不重置
                        if(type==1001) {
                            Toast.makeText(activity, "你今天朋友圈已经分享了4次，明天再来分享吧", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(activity, "今天QQ空间已经分享了4次，明天再来分享吧", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Log.i("aaaaa","更新次数：" + shareNumKey);
                        this.prefsEditor.putInt( shareNumKey, 0);
                        this.prefsEditor.commit();
                        flag = true;
                    }
                } else {
                    flag = true;
                }
            }

        } catch (ParseException e) {
            // A server time that does not parse leaves the result false, so the share is refused
            // without any message.
            e.printStackTrace();
        }
        return flag;
       }

    /**
     * Returns total elapsed minutes (not wrapped at 60) and seconds as "minutes,seconds". For
     * example, 200500 ms gives "3,20". A negative span clamps the minutes to 0.
     */
    private static String formatMinuteSecond(long l) {
        String time = "";
        long ms = l % 1000;//毫秒
        long ss = l / 1000 % 60;//秒
        long mm = l / 1000 / 60;//分
        long hh = l / 1000 / 60 / 60 % 24;//小时
        long dd = l / 1000 / 60 / 60 / 24;//天
        mm = mm > 0 ? mm : 0;
        time = mm + "," + ss ;
        return time;
    }

    /**
     * Encodes the bitmap as PNG; the quality value of 100 has no effect on PNG, which is lossless.
     */
    public static byte[] bitmapToPngBytes(Bitmap image, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Recycling is safe at this point because the compressed bytes are already in the stream.
        if (recycle)
            image.recycle();

        byte[] data = stream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the bytes returned above stay
            // valid.
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    public void shareToQZone(String shareTitle, String shareUrl, String logoUrl) {
        shareApi = UMShareAPI.get(activity);

        // Publishes the API instance in a static field on App so that code outside this helper can
        // reach the current share session.
        App.shareApi = shareApi;
        //这里必须为应用appid
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The logo is passed as a URL string, so the share SDK loads the image itself; there is no
        // Glide step as in the WeChat path.
        UMImage umImage = new UMImage(activity, logoUrl );
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(shareUrl)
                .withMedia(umImage)
                .setShareboardclickCallback( new ShareBoardListener(this))
                .share();
    }

    void reportQqShareReward(int taskId) {
        // The reward amount comes from the task info stored by handleShareInfo, so it is only
        // correct if that info arrived before the share.
        TaskApi.submitExchange(taskId,(int)userId, userAccount, rewardCoins,"QQ空间分享成功", null, RewardCallback.create(this, taskId));

    }

    /**
     * Success (code 1) starts the second server step that marks the task as rewarded; any other
     * code ends the flow with a failure toast.
     */
    void handleRewardClaim(int taskId, JsonResponse rsp) {
        if (rsp.get("code").asInt() == 1) {
            //领取金币成功
            TaskApi.rewardTask(userId,taskId,rewardCoins, TaskCompleteCallback.create(this));
        } else {
            Toast.makeText(activity, "领取金币失败", Toast.LENGTH_SHORT).show();
        }

    }

    void handleTaskComplete(JsonResponse rsp) {
        if (rsp.get("code").asInt() == 1) {
            Intent intent = new Intent();
            // Any receiver registered for this action can refresh its view after the coins are
            // credited.
            intent.setAction("com.garrorix.ShareReceive");
            activity.sendBroadcast(intent);
            showIconToast("+ " + rewardCoins + "\n任务完成", R.drawable.pops_gold);
        } else {
            ToastUtils.show(activity, rsp.get("msg").asString());
        }
    }

}
