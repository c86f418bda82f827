package com.garrorix.wifi86.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.WebActivity;
import com.garrorix.wifi86.dao.H5EXT;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.brivefen.net.AwaitMain;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/**
 * Covers the WeChat callback screen. A successful share is reported, rewarded with gold and
 * counted. Any other answer only shows a message.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void resetStandIn() {
        // The installed flag is set through a static call and outlives the test, so it is reset to
        // keep later tests from seeing WeChat as installed.
        WXAPIFactory.setWXAppInstalled(false);
    }

    @Test
    public void successfulShareIsReportedAndRewarded() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        host.open(new Intent(host.app, WebActivity.class).putExtra("url", "http://portal.example/share/invite"));
        WXAPIFactory.setWXAppInstalled(true);
        // Taken before the share so that the wait below can tell a new request from an earlier one
        // by identity.
        BaseReq before = WXAPIFactory.getLastReq();
        // the page starts the share of task 7 through the bridge; WeChat gets the request
        ((H5EXT) shadowOf((WebView) host.view(R.id.webView)).getJavascriptInterface("H5EXT")).task(7);
        host.settle();
        AwaitMain.until(() -> WXAPIFactory.getLastReq() != before);
        assertEquals(7, App.taskId);

        // Read before the callback, so the reward is checked as a difference of 20 gold.
        int gold = host.server.account.account("13800138000").getInt("Gold");
        // WeChat answers: the callback screen handles the answer and closes at once
        assertTrue(host.open(new Intent(host.app, WXEntryActivity.class).putExtra("errCode", 0)) instanceof WebActivity);
        assertEquals(gold + 20, host.server.account.account("13800138000").getInt("Gold"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.app);
        // The count starts at 0 when absent, so one successful callback makes it 1.
        assertEquals(1, prefs.getInt("wxshare_num_13800138000_10086", 0));
        assertTrue(prefs.getLong("wxShareTime_13800138000_10086", 0) > 0);
        // Only the last broadcast is checked, since earlier steps may have sent others.
        Intent result = shadowOf(host.app).getBroadcastIntents().get(shadowOf(host.app).getBroadcastIntents().size() - 1);
        assertEquals("com.garrorix.ShareReceive", result.getAction());
        // the user's phone, part of the share keys, stays out of the log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("13800138000")));
    }

    @Test
    public void otherAnswersShowTheirMessageAndFinish() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        // No page was opened first, so once the callback screen finishes nothing is left to
        // return.
        assertNull(host.open(new Intent(host.app, WXEntryActivity.class).putExtra("errCode", -2)));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertNull(host.open(new Intent(host.app, WXEntryActivity.class).putExtra("errCode", -4)));
        assertEquals("分享被拒绝", ShadowToast.getTextOfLatestToast());
        // Cancelled and refused answers must send no task request to the server.
        assertEquals(0, host.server.tasks.requests);
    }
}
