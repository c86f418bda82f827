package com.garrorix.wifi86.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.TaskWebActivity;
import com.garrorix.wifi86.controller.WebActivity;
import com.garrorix.wifi86.sandglass.model.PromoInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;

import app.json.JsonResponse;

import java.util.Calendar;

import org.brivefen.net.AppSession;
import org.brivefen.net.AwaitMain;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * WXAPIFactory and ShareAction hold static state, so it is reset after every test to keep it
     * from leaking into the next.
     */
    @After
    public void resetStandIns() {
        WXAPIFactory.setWXAppInstalled(false);
        ShareAction.setResult(ShareAction.RESULT_CANCEL);
    }

    @Test
    public void shareDialogOfATaskPageSharesAndRewards() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        host.open(new Intent(host.app, WebActivity.class).putExtra("url", "http://portal.example/tasks"));
        PromoInfo promo = new PromoInfo();
        promo.parse(JsonResponse.parse(host.server.tasks.promos.getJSONObject(1).toString()));
        Bundle data = new Bundle();
        data.putSerializable("shareItems", promo);
        // Request code 1002 with a "shareItems" extra opens the page as a TaskWebActivity, as the
        // cast below relies on.
        AppSession.openForResult(host.top(), promo.url, data, 1002);
        host.settle();
        TaskWebActivity page = (TaskWebActivity) host.top();
        // The first visit shows a guide dialog, which must be dismissed before the share button is
        // reachable.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.btn_iknow).performClick();

        host.click(R.id.shareBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.click(dialog.findViewById(R.id.share_cancel));
        assertFalse(dialog.isShowing());
        host.click(R.id.shareBtn);
        // Pressing share again shows the same dialog object again rather than building a new one.
        assertTrue(dialog.isShowing());
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.ll_shareBtn);
        // Row 0 shares to the WeChat timeline and row 1 to QQ; each row carries its own coin
        // label.
        assertEquals(2, rows.getChildCount());
        TextView wx = (TextView) rows.getChildAt(0).findViewById(R.id.share_coin);
        TextView qq = (TextView) rows.getChildAt(1).findViewById(R.id.share_coin);
        assertEquals("+20 金币", wx.getText().toString());

        host.click(rows.getChildAt(0));
        // With no WeChat client installed the share stops at a toast and no request is sent.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.setWXAppInstalled(true);
        // the share's link is the one reply's url, empty unless the state holds one
        host.server.tasks.share.put("url", "http://portal.example/share/invite");
        // Kept so that the wait below can recognise a new request by identity.
        BaseReq before = WXAPIFactory.getLastReq();
        host.click(rows.getChildAt(0));
        // the logo comes through Glide first
        AwaitMain.until(() -> WXAPIFactory.getLastReq() != before);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("邀请好友上网", req.message.title);
        assertEquals("http://portal.example/share/invite", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        host.server.tasks.share.put("type", 1002);
        ShareAction.setResult(ShareAction.RESULT_SUCCESS);
        // The reward is checked as a difference, so the seeded balance does not matter.
        int gold = host.server.account.account("13800138000").getInt("Gold");
        host.click(rows.getChildAt(1));
        assertEquals(gold + 20, host.server.account.account("13800138000").getInt("Gold"));
        assertEquals("已分享", qq.getText().toString());
        // The per-day share count is kept in preferences under the phone and the user ID.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(page).getInt("qqshare_num_13800138000_10086", 0));

        // the closed page no longer listens for share results
        page.finish();
        host.settle();
        // Finishing the page unregisters its receiver for "com.garrorix.ShareReceive".
        assertTrue(shadowOf(host.app).getReceiversForIntent(new Intent("com.garrorix.ShareReceive")).isEmpty());
    }

    @Test
    public void sharesKeepTheirIntervalAndDailyLimit() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        host.open(new Intent(host.app, WebActivity.class).putExtra("url", "http://portal.example/share/invite"));
        H5EXT page = (H5EXT) shadowOf((WebView) host.view(R.id.webView)).getJavascriptInterface("H5EXT");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.app);
        String count = "wxshare_num_13800138000_10086";
        String last = "wxShareTime_13800138000_10086";
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);

        // The last share was 60000 ms (1 minute) ago, inside the 3-minute interval.
        prefs.edit().putLong(last, now - 60000).commit();
        page.task(7);
        host.settle();
        assertEquals("两次朋友圈分享之间需要间隔3分钟", ShadowToast.getTextOfLatestToast());

        // Four shares already today: now - 600000 is 10 minutes ago, and taking the max with
        // today's midnight keeps that time within today even just after midnight.
        prefs.edit().putInt(count, 4).putLong(last, Math.max(now - 600000, today.getTimeInMillis())).commit();
        page.task(7);
        host.settle();
        assertEquals("你今天朋友圈已经分享了4次，明天再来分享吧", ShadowToast.getTextOfLatestToast());

        // four shares yesterday: the count starts again and the share goes on
        prefs.edit().putLong(last, now - 86400000L).commit();
        page.task(7);
        host.settle();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The count is reset to 0 before the share reaches the client check.
        assertEquals(0, prefs.getInt(count, -1));
    }
}
