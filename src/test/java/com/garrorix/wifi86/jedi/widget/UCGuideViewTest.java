package com.garrorix.wifi86.jedi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.jedi.controller.ActivityPause;
import com.garrorix.wifi86.jedi.controller.GuideActivity;
import com.garrorix.wifi86.jedi.controller.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.json.JsonResponse;

import org.brivefen.net.AppSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiManager;

import standin.Host;

/** The WiFi guide on the home: the phone's WiFi state, the router, the binding at the server. */
@RunWith(RobolectricTestRunner.class)
public class UCGuideViewTest {
    static final String PHONE = "13800138000";

    private Host host;

    private List<String> guide() {
        // A hidden problem line counts as "", so the list always has three entries.
        return Arrays.asList(text(R.id.wifi_text), text(R.id.sub_info_text),
                host.view(R.id.problem_text).isShown() ? text(R.id.problem_text) : "");
    }

    private String text(int id) {
        return ((TextView) host.view(R.id.uc_guide_view).findViewById(id)).getText().toString();
    }

    /** Runs the main looper's clock on by the given seconds (the guide's own delays), then settles. */
    private void after(int seconds) {
        // idleFor advances the main looper's clock, running tasks posted with delays up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        host.settle();
    }

    private void backToHome() {
        host.top().finish();
        host.settle();
    }

    @Test
    public void leadsAnUnknownAccountToLoginAPausedOneToPauseThenBindsAndLogsInToTheRouter() throws Exception {
        host = Host.start();
        // A stored account that has not logged in is not enough: the home still sends the user to
        // LoginActivity.
        AppSession.getUser().setAccount(JsonResponse.parse("{\"UserID\":99,\"Phone\":\"13700137000\"}"));
        // IsPause 1 makes the server report the account paused, which gives the pause prompt.
        host.server.account.account(PHONE).put("IsPause", 1);
        host.open(new Intent(host.app, MainActivity.class));
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(AppSession.getUser().isLoggedIn());
        host.login(PHONE);
        assertEquals(Arrays.asList("您已连接86无线网络，还未激活上网", "请尝试以下方式激活上网", "上网服务暂停，点我开启即可激活 >>"), guide());
        host.click(R.id.problem_text);
        assertTrue(host.top() instanceof ActivityPause);

        // The account is unpaused at the server before returning, so the home's refresh sees it
        // active.
        host.server.account.account(PHONE).put("IsPause", 0);
        backToHome();
        assertEquals(Arrays.asList("您已成功连接86无线网络", "去做任务可以免费获得更多上网时长", ""), guide());
        // Only once the account is active does the router login happen and the binding key and
        // device id get stored.
        assertEquals("yes", host.server.router.login);
        assertEquals("aa:bb:cc:dd:ee:01", AppSession.getInstance().getBindingKey());
        assertEquals(1, AppSession.getUser().getDeviceId());
    }

    @Test
    public void withoutTheRouterItShowsWifiOffOutOfRangeOrTheErrorCode() throws Exception {
        host = Host.start();
        host.signIn(PHONE);
        // The .invalid top-level domain never resolves, so no router answers.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("router_url", "http://no-router.invalid").commit();
        WifiManager wifiManager = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiManager wifi = shadowOf(wifiManager);
        // WiFi cannot be switched on, so it stays disabled.
        wifi.setWifiModifiable(false);
        wifi.setWifiState(WifiManager.WIFI_STATE_DISABLED);
        host.open(new Intent(host.app, MainActivity.class));
        // The clock runs in two steps, 2 then 6 seconds.
        after(2);
        after(6);
        assertEquals(Arrays.asList("未连接86无线网络", "请打开WLAN并连接86无线热点", "点我查看如何连接 >>"), guide());
        host.click(R.id.problem_text);
        assertTrue(host.top() instanceof GuideActivity);

        wifi.setWifiState(WifiManager.WIFI_STATE_ENABLED);
        // WiFi is on but only an unrelated network is seen, which reads as out of range.
        wifi.setScanResults(Collections.singletonList(network("CoffeeShop")));
        backToHome();
        after(2);
        assertEquals(Arrays.asList("未连接86无线网络", "不在86无线网络热点覆盖范围内", ""), guide());

        wifi.setScanResults(Collections.singletonList(network("86wifi")));
        // Connected to 86wifi while the router is unreachable gives error 003.
        wifi.setConnectionInfo(new WifiInfo.Builder().setSsid("86wifi".getBytes(StandardCharsets.UTF_8)).build());
        // Opening and closing GuideActivity makes the home resume again and recheck.
        host.open(new Intent(host.top(), GuideActivity.class));
        backToHome();
        after(2);
        assertEquals(Arrays.asList("无法正常找到86无线热点信号", "故障编号：003，请联系客服升级路由器", ""), guide());
    }

    private static ScanResult network(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }
}
