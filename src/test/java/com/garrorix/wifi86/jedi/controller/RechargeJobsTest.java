package com.garrorix.wifi86.jedi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garrorix.wifi86.R;

import org.brivefen.net.AwaitMain;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/**
 * Each case starts signed in as PHONE on the recharge screen, opened from the entry activity's
 * recharge button.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    private static final String PHONE = "13800138000";
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        host.signIn(PHONE);
        host.open(new Intent(host.app, JediEntryActivity.class));
        host.click(R.id.recharge);
    }

    @After
    public void tearDown() {
        // PayTask.setPaid is static, so it is reset here or a paid result would carry into the
        // next case.
        PayTask.setPaid(false);
    }

    private String text(int id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private int money() {
        return host.server.account.account(PHONE).optInt("Money");
    }

    /** Clicks the button and waits for the toast it leads to. */
    private String toastAfter(Runnable click) {
        // Clearing the last toast means the wait below cannot be met by a toast from an earlier
        // step.
        ShadowToast.reset();
        click.run();
        AwaitMain.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private void choosePackage(int position) {
        GridView grid = (GridView) host.view(R.id.gv_package);
        // The position is passed as both position and row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        host.settle();
    }

    @Test
    public void onlineRechargeOrdersThePackageAndPaysThroughAlipay() throws Exception {
        assertTrue(host.top() instanceof ActivityRecharge);
        assertEquals(PHONE, text(R.id.recharge_phone));
        GridView grid = (GridView) host.view(R.id.gv_package);
        // The packages load asynchronously, so wait for all three before building a row.
        AwaitMain.until(() -> grid.getAdapter().getCount() == 3);
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("30", ((TextView) second.findViewById(R.id.item_money)).getText().toString());
        assertEquals("30元送5元", ((TextView) second.findViewById(R.id.item_type)).getText().toString());

        host.click(R.id.recharge_phoneImg);
        // The clear button empties the number; choosing a package with no number must place no
        // order.
        assertEquals("", text(R.id.recharge_phone));
        assertEquals("请先输入充值手机号码", toastAfter(() -> choosePackage(1)));
        assertEquals(0, host.server.account.orders.size());

        host.type(R.id.recharge_phone, "13900139000");
        // With PayTask left unpaid the order is still placed, then payment is cancelled.
        assertEquals("支付取消", toastAfter(() -> choosePackage(1)));
        assertEquals(1, host.server.account.orders.size());
        assertEquals(10086, host.server.account.orders.get(0).getLong("userid"));
        assertEquals("13900139000", host.server.account.orders.get(0).getString("phone"));
        // paymoney is in hundredths: the 30 package orders 3000.
        assertEquals(3000, host.server.account.orders.get(0).getInt("paymoney"));

        PayTask.setPaid(true);
        assertEquals("支付成功", toastAfter(() -> choosePackage(0)));
    }

    @Test
    public void cardRechargeRaisesTheBalanceOnceAndRefusesEmptyOrBadCards() {
        host.click(R.id.recharge_unline);
        assertEquals("请先输入充值卡号", toastAfter(() -> host.click(R.id.unline_btn)));
        host.type(R.id.cardnumbertext, "8600012345");
        assertEquals("请先输入充值码", toastAfter(() -> host.click(R.id.unline_btn)));
        // Refused cards leave the starting balance of 1250.
        assertEquals(1250, money());

        host.type(R.id.unline_code, "000000");
        assertEquals("卡号或密码错误", toastAfter(() -> host.click(R.id.unline_btn)));
        host.type(R.id.unline_code, "654321");
        assertEquals("充值成功", toastAfter(() -> host.click(R.id.unline_btn)));
        // A good card adds 3000 once: 1250 becomes 4250; the repeat is refused and the balance
        // stays.
        assertEquals(4250, money());
        assertEquals("该卡已使用", toastAfter(() -> host.click(R.id.unline_btn)));
        assertEquals(4250, money());

        host.click(R.id.drawerBtn);
        // The drawer shows the balance in units with two decimals: 4250 reads "42.50".
        AwaitMain.until(() -> "42.50".equals(text(R.id.account_text)));
    }

    @Test
    public void giftCodeIsRedeemedOnceAndAnEmptyCodeIsRefused() {
        host.click(R.id.recharge_code);
        assertTrue(host.top() instanceof ActivityCode);
        assertEquals("请先输入赠送码", toastAfter(() -> host.click(R.id.code_commit)));
        assertEquals(1250, money());
        host.type(R.id.code_edit, "GIFT8686");
        assertEquals("充值成功", toastAfter(() -> host.click(R.id.code_commit)));
        // A redeemed code clears the input.
        assertEquals("", text(R.id.code_edit));
        // The gift code adds 500: 1250 becomes 1750.
        assertEquals(1750, money());
        host.type(R.id.code_edit, "GIFT8686");
        assertEquals("该卡已使用", toastAfter(() -> host.click(R.id.code_commit)));
        assertEquals(1750, money());
    }
}
