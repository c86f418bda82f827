package com.garrorix.wifi86.sandglass.controller;

import static com.garrorix.wifi86.sandglass.Views.list;
import static com.garrorix.wifi86.sandglass.Views.row;
import static com.garrorix.wifi86.sandglass.Views.text;
import static com.garrorix.wifi86.sandglass.Views.toast;
import static com.garrorix.wifi86.sandglass.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.sandglass.controller.adapter.StuffAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class CoinExchangeTest {

    @Test
    public void exchangesWhatTheGoldAffordsAndIsRefusedWhatItDoesNot() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        JSONObject account = host.server.account.account("13800138000");
        host.open(new Intent(host.app, ActivityTaskNew.class));
        host.click(R.id.ll_coinChange);
        assertTrue(host.top() instanceof ActivityCoinChange);
        View screen = host.top().getWindow().getDecorView();
        assertEquals("120金币", text(screen, R.id.gold_count));
        AbsListView goods = list(host.top(), StuffAdapter.class);
        assertEquals(3, goods.getCount());
        assertEquals("60", text(row(goods, R.id.tv_stuff_title, "1小时上网"), R.id.tv_stuff_gold));
        assertEquals("充值到登录手机号", text(row(goods, R.id.tv_stuff_title, "1元话费"), R.id.tv_stuff_tip));

        host.click(row(goods, R.id.tv_stuff_title, "1小时上网").findViewById(R.id.btn_change));
        // The exchange answers later. until only waits, so the assertion below is the one that
        // fails.
        until(host, () -> "60金币".equals(text(screen, R.id.gold_count)));
        assertEquals("60金币", text(screen, R.id.gold_count));
        assertEquals("兑换成功", toast());
        // 120 less the 60 of the hour online leaves 60 at the server as well.
        assertEquals(60, account.getInt("Gold"));

        // more than the gold shown: refused on the screen, nothing is asked
        host.click(row(goods, R.id.tv_stuff_title, "10元话费").findViewById(R.id.btn_change));
        // No until here: the refusal comes at once, with 60 shown against a dearer item, and the
        // server's gold stays 60.
        assertEquals("金币不足", toast());
        assertEquals(60, account.getInt("Gold"));
        // more than the gold the server holds (spent elsewhere meanwhile): the server's refusal
        account.put("Gold", 50);
        host.click(row(goods, R.id.tv_stuff_title, "1小时上网").findViewById(R.id.btn_change));
        until(host, () -> "金币不足，无法兑换".equals(toast()));
        assertEquals("金币不足，无法兑换", toast());
        assertEquals(50, account.getInt("Gold"));

        // back on the task centre, which asks the server for the gold again
        host.back();
        // 50 can only come from the server, since this screen last showed 60.
        until(host, () -> "50金币".equals(text(host.view(R.id.ll_coinRecord), R.id.task_coinRecord)));
        assertEquals("50金币", text(host.view(R.id.ll_coinRecord), R.id.task_coinRecord));
    }
}
