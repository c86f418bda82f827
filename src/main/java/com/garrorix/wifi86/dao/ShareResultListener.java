/*
 * Handles the outcome of the QQ Zone share. On success it either reports the reward or shows a
 * toast, then records the share in the QQ preferences that checkShareLimit reads; errors and
 * cancels are only logged.
 */
package com.garrorix.wifi86.dao;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ShareResultListener implements UMShareListener {
    final ShareHelper shareHelper;

    ShareResultListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // An isFinished of 0 from the server means the task has not been rewarded yet, so the coin
        // exchange starts; otherwise the user only sees a success toast.
        if (shareHelper.isFinished == 0) {
            shareHelper.reportQqShareReward(shareHelper.taskId);
        } else {
            Toast.makeText(shareHelper.activity, platform + "分享成功", Toast.LENGTH_SHORT).show();
        }

        Log.i("aaaaa","分享成功");
        SimpleDateFormat dateFormats = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date servertime = null;
        try {
            servertime = dateFormats.parse(shareHelper.shareTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The QQ count increases on every success, whatever isFinished is; once it passes 3 on the
        // same day, checkShareLimit refuses further shares.
        int num = shareHelper.prefs.getInt( shareHelper.qqShareNumKey, 0) + 1;
        shareHelper.prefsEditor.putInt(shareHelper.qqShareNumKey, num);
        // The server time is stored when it parses, so the next 3-minute check compares server
        // clock with server clock; the device time is used only as a fallback.
        shareHelper.prefsEditor.putLong(shareHelper.qqShareTimeKey, servertime != null ? servertime.getTime() : System.currentTimeMillis());

        shareHelper.prefsEditor.commit();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

        Log.i("aaaaa","分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

        Log.i("aaaaa","取消");
    }
}
