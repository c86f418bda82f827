/*
 * Handles the WeChat SDK's reply after a share and, on success, drives a chain of TaskApi calls
 * through small callback classes that each forward to one method here. onResp routes the result
 * code. A success both records the share locally through onShareResult and asks for reward info
 * through onRewardResult, which may go on through submitExchange, onTaskResult and rewardTask to
 * onTaskComplete. The user id and token come from AppSession and are reused across the chain.
 */
package com.garrorix.wifi86.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.json.JsonResponse;

import org.brivefen.net.AppSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives share results from the WeChat SDK and chains the task reporting, exchange and reward
 * calls that follow a successful share.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
    /**
     * Set in onResp and written by onShareResult, so onResp must run before onShareResult.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private long userId;
    private String userToken;

    public WXEntryActivity() {
        this.userId = AppSession.getUser().getUserId();
        this.userToken = AppSession.getInstance().getMobile();
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Hands the launching intent to the SDK, which calls back onReq or onResp on this
        // activity.
        this.api.handleIntent(this.getIntent(), this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled; the activity just closes.
        this.finish();
    }
    
    @Override
    public void onResp(BaseResp baseResp) {
        this.userId = AppSession.getUser().getUserId();
        this.userToken = AppSession.getInstance().getMobile();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();
        // errCode follows the SDK's codes: 0 is success, -2 a user cancel and -4 a denied request;
        // any other value shows a generic toast.
        switch (baseResp.errCode) {
            case 0: {
                // Two reports start here: this one leads to onShareResult, and reportTaskInfo
                // issues a second reportTask whose result goes to onRewardResult. The int cast
                // keeps only the low 32 bits of userId.
                TaskApi.reportTask((int)this.userId, App.taskId, WXShareResultHandler.create(this));
                reportTaskInfo();
                break;
            }
            case -2: {
                Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                break;
            }
            case -4: {
                Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                break;
            }
            default: {
            	Toast.makeText(this, "分享返回", Toast.LENGTH_LONG).show();
            }
        }
        Log.i("aaaaa", "wdwd111111w");
        // finish runs right after the calls are issued, so the callbacks arrive after the activity
        // has begun finishing and still use it for toasts and preferences.
        this.finish();
    }
    
    final void onShareResult(JsonResponse jsonResult) {
        if (jsonResult.get("code").asInt() == 1) {
            // The count key combines token and id, e.g. token t and id 42 give wxshare_num_t_42; a
            // stored 2 becomes 3, and a missing key counts from 0 to 1.
            int number = this.prefs.getInt("wxshare_num_" + this.userToken + "_" + this.userId, 0) + 1;
            Log.i("aaaaa", "次数"+number);
            this.prefsEditor.putInt("wxshare_num_" + this.userToken + "_" + this.userId, number);
            Log.i("aaaaa", "微信分享成功:wxshare_num");
            String time = jsonResult.get("time").asString();
            // The server time is parsed as yyyy-MM-dd HH:mm in the default time zone; if parsing
            // fails the current clock time is stored instead, so the time key is written on every
            // success.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = simpleDateFormat.parse(time);
                this.prefsEditor.putLong("wxShareTime_" + this.userToken + "_" + this.userId, date.getTime());
                Log.i("aaaaa", "微信分享成功:wxShareTime");
            }
            catch (ParseException parseException) {
                this.prefsEditor.putLong("wxShareTime_" + this.userToken + "_" + this.userId, System.currentTimeMillis());
                parseException.printStackTrace();
            }
            this.prefsEditor.commit();
        }
        else {
            Toast.makeText(this, jsonResult.get("msg").asString(), Toast.LENGTH_LONG).show();
        }
    }
    
    private void reportTaskInfo() {
    	Log.i("aaaaa", "getTaskInfo");
        if (App.taskId > 0) {
            TaskApi.reportTask((int)this.userId, App.taskId, WXRewardResultHandler.create(this));
        }
    }
    
    final void onRewardResult(JsonResponse jsonResult) {
        if (jsonResult.get("code").asInt() == 1) {
            int reward = jsonResult.get("reward").asInt();
            // Only a taskStatus of 0 leads on to the exchange; any other status just shows a toast
            // and the chain stops.
            if (App.taskStatus == 0) {
                reportShare("微信分享成功", reward);
            }
            else{
            	ToastUtils.show(this, "分享成功");
            }
        }
    }

    private void reportShare(String msg, int reward) {
        // The reward travels inside the handler, since onTaskResult needs it for rewardTask and
        // reads only the code from the exchange response.
        TaskApi.submitExchange(App.taskId, (int)userId, this.userToken, reward, msg, null, WXTaskResultHandler.create(this, reward));
    }
    
    final void onTaskResult(int reward, JsonResponse jsonResult) {
        int code = jsonResult.get("code").asInt();
        if (code == 1) {
            // code is 1 on this branch, so that is the value WXTaskCodeResultHandler hands to
            // onTaskComplete.
            TaskApi.rewardTask(userId, App.taskId, reward, WXTaskCodeResultHandler.create(this, reward, code));
        }
        else{
        	 Toast.makeText(this, "领取金币失败", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * On success, broadcasts "com.garrorix.ShareReceive" and shows the gold earned; otherwise
     * shows the server message.
     */
    final void onTaskComplete(int gold, int code, JsonResponse jsonResult) {
        if (jsonResult.get("code").asInt() == 1) {
            Intent intent = new Intent();
            intent.setAction("com.garrorix.ShareReceive");
            this.sendBroadcast(intent);
            this.showCustomToast("+ " + gold + "\n任务完成", R.drawable.pops_gold);
        }
        else {
        	Log.i("错误信息", code+"=>"+jsonResult.get("msg").asString());
            ToastUtils.show(this, jsonResult.get("msg").asString());
        }
    }
    
    public void showCustomToast(String message, @DrawableRes int rid) {
        // Inflated with no parent and centered vertically; the drawable goes on top of the text,
        // above the message.
        View layout = this.getLayoutInflater().inflate(R.layout.toast, null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView textView = (TextView)layout.findViewById(R.id.toast_text);
        textView.setText(message);
        Drawable drawable = this.getResources().getDrawable(rid);
        textView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        toast.setView(layout);
        toast.show();
    }
}
