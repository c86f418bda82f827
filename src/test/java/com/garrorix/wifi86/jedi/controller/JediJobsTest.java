package com.garrorix.wifi86.jedi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.brivefen.controller.ExitActivity;
import org.brivefen.net.AppSession;
import org.brivefen.net.AwaitMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The WiFi-account jobs, each from the screen or route the app uses, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JediJobsTest {
    static final String PHONE = "13800138000";

    private Host host;

    /** The seeded account signed in, on the account home (jedi://cmd?1). */
    private Activity accountHome() throws Exception {
        host = Host.start();
        host.signIn(PHONE);
        return host.open(new Intent(host.app, JediEntryActivity.class));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Presses a button of the newest AlertDialog, whichever screen opened it.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** The texts of every row of the list, as its adapter makes them. */
    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    @Test
    public void loginAsksForACodeCountsDownStoresTheUserAndBackLeadsToExit() throws Exception {
        host = Host.start();
        Activity start = host.open(new Intent(host.app, JediEntryActivity.class));
        AppSession.getUser().login(start);
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
        host.type(R.id.phone_edit, PHONE);
        Button sms = (Button) host.view(R.id.sms_code_button);

        // While the server is out of service, the code button stays enabled so the user can try
        // again.
        host.server.account.outOfService = true;
        host.click(sms);
        assertEquals("网络异常，请检查网络设置", toast());
        assertTrue(sms.isEnabled());
        host.server.account.outOfService = false;

        host.click(sms);
        assertEquals("验证码已发送", toast());
        assertFalse(sms.isEnabled());
        // The countdown starts in the fifties, so the text right after sending is "5x秒后重新获取".
        assertTrue(sms.getText().toString(), sms.getText().toString().matches("5\\d秒后重新获取"));
        // A voice code is sent only after the confirmation dialog is accepted.
        host.click(R.id.voice_code_button);
        press(DialogInterface.BUTTON_POSITIVE);
        host.settle();
        assertEquals("语音验证码已发送", toast());

        String code = host.server.account.codeFor(PHONE);
        // Picks a code sure to differ from the real one.
        host.type(R.id.sms_code_edit, "1234".equals(code) ? "4321" : "1234");
        host.click(R.id.login_button);
        assertEquals("验证码错误", toast());
        host.type(R.id.sms_code_edit, code);
        host.click(R.id.login_button);
        assertTrue(host.top() instanceof JediEntryActivity);
        assertEquals(10086L, AppSession.getUser().getUserId());
        assertEquals(PHONE, AppSession.getUser().getPhone());

        AppSession.getUser().login(host.top());
        host.settle();
        // Back here starts ExitActivity with CLEAR_TASK, ending the task rather than going back to
        // the previous screen.
        host.top().onBackPressed();
        Intent exit = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aFailedCodeReplyAfterTheScreenIsGoneStillShowsItsMessage() throws Exception {
        host = Host.start();
        host.signIn(PHONE);
        host.server.account.outOfService = true;
        Object[][] screens = {{LoginActivity.class, R.id.phone_edit, R.id.sms_code_button},
                {ActivityMove.class, R.id.move_phone, R.id.get_code}};
        for (Object[] s : screens) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
            ((TextView) screen.get().findViewById((Integer) s[1])).setText("13900139000");
            // Cleared so that the wait below sees only this screen's toast.
            ShadowToast.reset();
            // the server answers only once the screen has been left
            synchronized (host.server.account) {
                screen.get().findViewById((Integer) s[2]).performClick();
                screen.pause().stop().destroy();
            }
            // The failure toast must still appear even though the screen that asked is destroyed.
            AwaitMain.until(() -> toast() != null);
            assertEquals("网络异常，请检查网络设置", toast());
        }
    }

    @Test
    public void phoneAndCodeChecksStopTheRequest() throws Exception {
        accountHome();
        AppSession.getUser().login(host.top());
        host.settle();
        // Empty phone, a 10-digit phone, empty code and a 3-digit code are each refused by a local
        // check.
        Object[][] loginCases = {{"", "", R.id.sms_code_button, "请先输入手机号码"},
                {"1380013800", "1234", R.id.login_button, "输入的手机号码有误"},
                {PHONE, "", R.id.login_button, "请先输入验证码"}, {PHONE, "123", R.id.login_button, "输入的验证码有误"}};
        for (Object[] c : loginCases) {
            host.type(R.id.phone_edit, (String) c[0]);
            host.type(R.id.sms_code_edit, (String) c[1]);
            host.click((Integer) c[2]);
            assertEquals(c[3], toast());
        }
        host.top().finish();
        host.settle();
        AppSession.open(host.top(), "jedi://cmd?6");
        host.settle();
        // A 9-digit phone.
        host.type(R.id.move_phone, "139001390");
        host.click(R.id.get_code);
        assertEquals("输入的手机号码有误", toast());
        host.type(R.id.move_phone, "13900139000");
        host.type(R.id.move_code, "12");
        host.click(R.id.movebtn);
        assertEquals("输入的验证码有误", toast());
        // No code was ever issued and the account has not moved, so none of these checks reached
        // the server.
        assertNull(host.server.account.codeFor(PHONE));
        assertNull(host.server.account.codeFor("13900139000"));
        assertEquals(10086L, host.server.account.account(PHONE).getLong("UserID"));
    }

    @Test
    public void accountHomeShowsPhoneBalanceDevicesAndEachTileOpensItsScreen() throws Exception {
        accountHome();
        List<String> texts = host.texts();
        // Phone, balance and device count from the seeded account.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(PHONE, "12.50", "2")));
        Object[][] tiles = {{R.id.detail, ActivityDetail.class}, {R.id.device, ActivityDevice.class},
                {R.id.pause, ActivityPause.class}, {R.id.move, ActivityMove.class},
                {R.id.recharge, ActivityRecharge.class}, {R.id.store, ServiceActivity.class}};
        for (Object[] tile : tiles) {
            host.click((Integer) tile[0]);
            assertEquals(tile[1], host.top().getClass());
            host.top().finish();
            host.settle();
        }
        host.click(R.id.drawerBtn);
        // drawerBtn finishes the account home and leaves no activity open.
        assertNull(host.top());
    }

    @Test
    public void billsComeInWindowsGoingBackThreeMonthsWithTypeTextSignedAmountAndTime() throws Exception {
        accountHome();
        host.click(R.id.detail);
        ActivityDetail detail = (ActivityDetail) host.top();
        assertEquals("12.50", ((TextView) host.view(R.id.detail_money)).getText().toString());
        ListView list = (ListView) host.view(R.id.list_view);
        List<String> first = rows(list);
        Calendar now = Calendar.getInstance();
        // The first window begins with the header of the current month.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", first.get(0));
        int at = first.indexOf("基础服务费");
        // A bill row is the unpadded date "M月d日", the type text and the signed amount in 元.
        assertEquals(Arrays.asList((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日",
                "基础服务费", "-1.99元"), first.subList(at - 1, at + 2));
        // The +30.00 recharge only appears in a later, older window.
        assertFalse(first.contains("+30.00元"));

        // Each idle scroll may load the next window; 25 is more than enough to reach the end of
        // the range.
        for (int i = 0; i < 25; i++) {
            detail.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            host.settle();
        }
        List<String> all = rows(list);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("支付宝充值", "+10.00元", "上网时长包", "-5.00元",
                "充值卡充值", "+30.00元")));
        // +8.00元 lies outside the range that gets loaded, so it must not appear.
        assertFalse(all.contains("+8.00元"));
        List<String> months = new ArrayList<>();
        for (String text : all) {
            if (text.endsWith("月") && text.contains("年")) {
                months.add(text);
            }
        }
        // Three month headers, the last two months back: in January, for example, the last one is
        // November of the year before.
        now.add(Calendar.MONTH, -2);
        assertEquals(3, months.size());
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", months.get(2));
    }

    @Test
    public void devicesAreListedRenamedAndDeletedAfterConfirmation() throws Exception {
        accountHome();
        host.click(R.id.device);
        ListView list = (ListView) host.view(R.id.device_lv);
        assertEquals(Arrays.asList("我的手机", "笔记本电脑"), rows(list));
        assertEquals("2", ((TextView) host.view(R.id.device_count)).getText().toString());

        host.click(list.getChildAt(1).findViewById(R.id.device_change));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog shows the device's current name.
        assertEquals("笔记本电脑", ((TextView) rename.findViewById(R.id.dialog_oldname)).getText().toString());
        ((EditText) rename.findViewById(R.id.dialog_edit)).setText("客厅电脑");
        host.click(rename.findViewById(R.id.dialog_sure));
        assertEquals("修改成功", toast());
        assertEquals("客厅电脑", ((TextView) list.getChildAt(1).findViewById(R.id.item_device_name)).getText().toString());

        host.click(list.getChildAt(0).findViewById(R.id.device_delete));
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        host.click(delete.findViewById(R.id.delete_cancle));
        // Cancelling the delete dialog leaves both devices.
        assertEquals(2, list.getAdapter().getCount());
        host.click(list.getChildAt(0).findViewById(R.id.device_delete));
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete_sure));
        assertEquals(Arrays.asList("客厅电脑"), rows(list));
        assertEquals("1", ((TextView) host.view(R.id.device_count)).getText().toString());
        // The server keeps the new name as the device's "remark".
        assertEquals("客厅电脑", host.server.account.account(PHONE).getJSONArray("devices").getJSONObject(0).getString("remark"));
        assertEquals(1, host.server.account.account(PHONE).getJSONArray("devices").length());
    }

    @Test
    public void pauseShowsStateCountAndRecordsAndAsksBeforeItSends() throws Exception {
        accountHome();
        host.click(R.id.pause);
        Button button = (Button) host.view(R.id.PauseBtn);
        assertEquals("立即暂停", button.getText().toString());
        assertEquals("1", ((TextView) host.view(R.id.pause_count)).getText().toString());
        List<String> records = rows((ListView) host.view(R.id.pause_lv));
        assertTrue(records.toString(), records.containsAll(Arrays.asList("2026-09-02", "2026-09-05", "2026-11-05")));

        host.click(button);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) ask.findViewById(R.id.pause_text)).getText().toString().startsWith("暂停后的第二天开始不扣费"));
        host.click(ask.findViewById(R.id.pause_sure));
        assertFalse(ask.isShowing());
        // Once pausing is confirmed the button offers to resume and stays clickable; the pause
        // count stays at 1.
        assertEquals("开启服务", button.getText().toString());
        assertTrue(button.isClickable());
        assertEquals("1", ((TextView) host.view(R.id.pause_count)).getText().toString());
    }

    @Test
    public void moveSendsACodeToTheNewPhoneMovesTheAccountAndLogsInAgain() throws Exception {
        accountHome();
        host.click(R.id.move);
        assertEquals(PHONE, ((TextView) host.view(R.id.mPhone)).getText().toString());
        String newPhone = "13900139000";
        host.type(R.id.move_phone, newPhone);
        host.click(R.id.get_code);
        assertEquals("验证码已发送", toast());
        // The code is issued to the new phone, not the old one.
        host.type(R.id.move_code, host.server.account.codeFor(newPhone));
        host.click(R.id.movebtn);
        assertEquals("迁移成功", toast());
        assertEquals(10086L, host.server.account.account(newPhone).getLong("UserID"));
        // The move signs the user out and opens the login screen; signing in again with the new
        // phone gives the same user ID.
        assertFalse(AppSession.getUser().isLoggedIn());
        assertTrue(host.top() instanceof LoginActivity);
        host.login(newPhone);
        assertEquals(10086L, AppSession.getUser().getUserId());
        assertEquals(newPhone, AppSession.getUser().getPhone());
    }

    /** The seeded account signed in, on the app's home, whose top bar leads to About and Help. */
    private void mainHome() throws Exception {
        host = Host.start();
        host.signIn(PHONE);
        host.open(new Intent(host.app, MainActivity.class));
    }

    @Test
    public void aboutShowsTheVersionAndLogoutAsksThenClearsTheUserAndLeadsToLogin() throws Exception {
        mainHome();
        host.click(R.id.left_text);
        assertTrue(host.top() instanceof AboutActivity);
        assertEquals("2.1.4", ((TextView) host.view(R.id.version_text)).getText().toString());
        host.click(R.id.logout_button);
        assertEquals("确定要退出86无线吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        host.settle();
        assertFalse(AppSession.getUser().isLoggedIn());
        assertTrue(host.top() instanceof LoginActivity);
        // Logging out of the app also logs out of the router.
        assertEquals(1, host.server.router.logouts);
    }

    @Test
    public void helpLoadsTheHelpPageDialsTheHotlineAndGoesBack() throws Exception {
        mainHome();
        host.click(R.id.right_text);
        assertTrue(host.top() instanceof HelpActivity);
        assertEquals("http://app.helpcenter.example/help2/index.html",
                shadowOf((android.webkit.WebView) host.view(R.id.webView)).getLastLoadedUrl());
        host.click(R.id.rightBtn);
        Intent dial = host.external.get(host.external.size() - 1);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        host.click(R.id.drawerBtn);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void guideOpensTheWifiSettingsAndGoesOnToTheMainFlow() throws Exception {
        accountHome();
        host.open(new Intent(host.top(), GuideActivity.class));
        host.click(R.id.setting_button);
        assertEquals("android.settings.WIFI_SETTINGS", host.external.get(host.external.size() - 1).getAction());
        host.click(R.id.help_text);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void jediUrlsOpenTheirScreens() throws Exception {
        accountHome();
        Class<?>[] screens = {JediEntryActivity.class, ActivityDetail.class, ActivityRecharge.class,
                ActivityDevice.class, ActivityPause.class, ActivityMove.class, ServiceActivity.class};
        for (int n = 1; n <= screens.length; n++) {
            AppSession.open(host.top(), "jedi://cmd?" + n);
            host.settle();
            assertEquals(screens[n - 1], host.top().getClass());
            host.top().finish();
            host.settle();
        }
    }
}
