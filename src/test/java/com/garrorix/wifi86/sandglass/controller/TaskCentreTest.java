package com.garrorix.wifi86.sandglass.controller;

import static com.garrorix.wifi86.sandglass.Views.list;
import static com.garrorix.wifi86.sandglass.Views.row;
import static com.garrorix.wifi86.sandglass.Views.state;
import static com.garrorix.wifi86.sandglass.Views.tap;
import static com.garrorix.wifi86.sandglass.Views.text;
import static com.garrorix.wifi86.sandglass.Views.toast;
import static com.garrorix.wifi86.sandglass.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.TaskWebActivity;
import com.garrorix.wifi86.sandglass.Device;
import com.garrorix.wifi86.sandglass.controller.adapter.ShareAdapter;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskInstallAdapter;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskItemAdapter;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        host.signIn("13800138000");
    }

    private void open() {
        host.open(new Intent(host.app, ActivityTaskNew.class));
    }

    private AbsListView daily() {
        return list(host.top(), TaskItemAdapter.class);
    }

    /**
     * The empty view sits beside the list under the same parent, with the id no_data.
     */
    private View empty(Class adapter) {
        return ((View) list(host.top(), adapter).getParent()).findViewById(R.id.no_data);
    }

    /** The gold on the screen, once the claim's calls have come back, and at the server. */
    private void assertGold(int gold) throws Exception {
        // until only waits. The assertions below fail if the gold never arrives.
        until(host, () -> (gold + "金币").equals(text(host.view(R.id.ll_coinRecord), R.id.task_coinRecord)));
        assertEquals(gold + "金币", text(host.view(R.id.ll_coinRecord), R.id.task_coinRecord));
        assertEquals(gold, host.server.account.account("13800138000").getInt("Gold"));
    }

    @Test
    public void showsTheGoldTheThreeTabsTheirEmptyViewsAndTheLinks() throws Exception {
        // Copied through its text, so emptying the server's array leaves the copy whole.
        JSONArray tasks = new JSONArray(host.server.tasks.tasks.toString());
        // Emptied in place, so the server keeps the same array object and the loop below puts the
        // tasks back into it.
        while (host.server.tasks.tasks.length() > 0) {
            host.server.tasks.tasks.remove(0);
        }
        open();
        assertGold(120);
        // Tab 2 holds the download tasks. Every tab's empty view is checked, not only the one
        // shown.
        host.click(R.id.text_tag2);
        assertEquals(2, ((ViewPager) host.view(R.id.view_page)).getCurrentItem());
        for (Class adapter : new Class[] {TaskItemAdapter.class, ShareAdapter.class, TaskInstallAdapter.class}) {
            assertEquals(View.VISIBLE, empty(adapter).getVisibility());
        }

        // the server has tasks again: a tap on an empty view loads them
        for (int i = 0; i < tasks.length(); i++) {
            host.server.tasks.tasks.put(tasks.get(i));
        }
        // The tap loads at once: the download tab's empty view is gone before any settle.
        host.click(empty(TaskInstallAdapter.class));
        assertEquals(View.GONE, empty(TaskInstallAdapter.class).getVisibility());
        host.click(empty(TaskItemAdapter.class));
        host.click(empty(ShareAdapter.class));
        // Three daily tasks are back after the taps on all three empty views.
        assertEquals(3, daily().getCount());
        assertEquals("做任务", state(daily(), "阅读资讯"));
        assertEquals("签到", state(daily(), "每日签到"));
        assertEquals("+ 8金币", text(row(daily(), R.id.item_task_text, "观看视频"), R.id.item_task_money));
        AbsListView shares = list(host.top(), ShareAdapter.class);
        assertEquals(4, shares.getCount());
        ViewGroup buttons = (ViewGroup) row(shares, R.id.item_task_text, "邀请好友上网").findViewById(R.id.ll_share);
        assertEquals("+20金币", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, empty(TaskInstallAdapter.class).getVisibility());
        assertEquals("下载", state(list(host.top(), TaskInstallAdapter.class), "快读小说"));

        host.click(R.id.ll_coinRecord);
        assertTrue(host.top() instanceof ActivityCoinRecord);
        host.back();
        host.click(R.id.ll_coinChange);
        assertTrue(host.top() instanceof ActivityCoinChange);
    }

    @Test
    public void signingInClaimsTheGoldAndItsDialogOpensTheGameList() throws Exception {
        open();
        // Counted before the tap, so the claim's own task-server requests can be told apart.
        int requests = host.server.tasks.requests;
        tap(host, daily(), "每日签到");
        // rewardTask, submitExchange (the gold server adds the gold), receiveTask, then the dialog
        assertGold(130);
        // At least rewardTask and receiveTask reach the task server. submitExchange goes to the
        // gold server instead.
        assertTrue(host.server.tasks.requests >= requests + 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("金币＋10", text(dialog.getWindow().getDecorView(), R.id.text_coin));
        assertEquals("去玩游戏", text(dialog.getWindow().getDecorView(), R.id.btn_go));
        host.click(dialog.findViewById(R.id.btn_go));
        assertTrue(host.top() instanceof ActivityTempGimeList);
    }

    @Test
    public void aWebTaskOpensItsPageAndItsResultLetsTheGoldBeClaimed() throws Exception {
        open();
        tap(host, daily(), "阅读资讯");
        TaskWebActivity page = (TaskWebActivity) host.top();
        // The task's page URL carries its id and myType.
        assertEquals("http://portal.example/task/read?id=2&myType=interstitial", page.getIntent().getStringExtra("url"));
        WebView web = (WebView) page.findViewById(R.id.webView);
        // Full progress marks the page as loaded before the screen is left.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        host.back();
        until(host, () -> "任务完成\n去领金币".equals(toast()));
        assertEquals("任务完成\n去领金币", toast());
        assertEquals("领金币", state(daily(), "阅读资讯"));

        // the claim: the gold server adds the gold, but the task server is out of service and the
        // receive fails, so the claim fails, the screen adds no gold and the task can be claimed again
        host.server.tasks.outOfService = true;
        int toasts = ShadowToast.shownToastCount();
        tap(host, daily(), "阅读资讯");
        // Waits for any new toast, since the failure's text is not checked.
        until(host, () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(125, host.server.account.account("13800138000").getInt("Gold"));
        assertEquals("120金币", text(host.view(R.id.ll_coinRecord), R.id.task_coinRecord));
        assertEquals("领金币", state(daily(), "阅读资讯"));

        // claimed again: the gold server refuses the second claim as already made (49), the receive
        // goes through, and the claim ends with the text for gold already taken
        host.server.tasks.outOfService = false;
        tap(host, daily(), "阅读资讯");
        // Still 125 at both the server and the screen: the second claim adds nothing.
        assertGold(125);
        assertEquals("今日已领", toast());
    }

    @Test
    public void aVideoTaskFindsNoAdAndSaysSo() throws Exception {
        open();
        int requests = host.server.tasks.requests;
        int toasts = ShadowToast.shownToastCount();
        tap(host, daily(), "观看视频");
        // the stand-in has no ad: the app's toast for it shows (its text is one the code hides)
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(requests, host.server.tasks.requests);
        assertEquals("做任务", state(daily(), "观看视频"));
        assertGold(120);
    }

    @Test
    public void aDownloadTaskDownloadsThenInstallsThenOpensAndItsGoldIsClaimed() throws Exception {
        // After this, the first download's request is read at index 1.
        Device.skipIdZero(host);
        open();
        host.click(R.id.text_tag2);
        AbsListView downloads = list(host.top(), TaskInstallAdapter.class);
        tap(host, downloads, "快读小说");
        DownloadManager.Request request = shadowOf(Device.downloads(host)).getRequest(1);
        assertEquals("http://portal.example/download/reader.apk", shadowOf(request).getUri().toString());
        // The row shows 0% as soon as the request is made, before any progress.
        assertEquals("0%", state(downloads, "快读小说"));
        Device.running(host, request, 420);
        assertEquals("42%", state(downloads, "快读小说"));
        Device.succeeded(host, request);
        assertEquals("立即安装", state(downloads, "快读小说"));
        tap(host, downloads, "快读小说");
        Intent installer = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // the installer installs the app; back on the task centre the task offers to open it
        Device.install(host, "com.example.reader");
        // A round trip through the coin records brings the task centre back to the front, where
        // the row then reads 打开使用.
        host.click(R.id.ll_coinRecord);
        host.back();
        AbsListView shown = list(host.top(), TaskInstallAdapter.class);
        assertEquals("打开使用", state(shown, "快读小说"));
        tap(host, shown, "快读小说");
        assertEquals("com.example.reader", host.external.get(host.external.size() - 1).getComponent().getPackageName());
        // two seconds after opening it, the task is reported finished
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(host, () -> "领金币".equals(state(shown, "快读小说")));
        assertEquals("领金币", state(shown, "快读小说"));
        tap(host, shown, "快读小说");
        // The starting 120 and the task's 30 make 150.
        assertGold(150);
        assertEquals("+ 30\n任务完成", toast());
    }
}
