package com.garrorix.wifi86.sandglass.controller;

import static com.garrorix.wifi86.sandglass.Views.row;
import static com.garrorix.wifi86.sandglass.Views.scrollToEnd;
import static com.garrorix.wifi86.sandglass.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.garrorix.wifi86.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class CoinRecordTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        host.signIn("13800138000");
    }

    private void open() {
        host.open(new Intent(host.app, ActivityTaskNew.class));
        host.click(R.id.ll_coinRecord);
        assertTrue(host.top() instanceof ActivityCoinRecord);
    }

    /** The records list of the tab (0 income, 1 spend). */
    private PagedListFragment tab(int type) {
        for (Fragment fragment : ((ActivityCoinRecord) host.top()).getSupportFragmentManager().getFragments()) {
            // Found by the type argument, not by pager position, so the order in which the manager
            // holds the fragments does not matter.
            if (fragment instanceof PagedListFragment && fragment.getArguments().getInt("type") == type) {
                return (PagedListFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private AbsListView list(int type) {
        return (AbsListView) tab(type).getView().findViewById(R.id.fragmentlv);
    }

    @Test
    public void showsTheIncomeAndTheSpendTabs() throws Exception {
        open();
        AbsListView income = list(0);
        assertEquals(2, income.getCount());
        assertEquals("+20", text(row(income, R.id.project_text, "每日签到"), R.id.money_text));
        // This tab turns the pager to item 1, the spend records.
        host.click(R.id.recharge_unline);
        assertEquals(1, ((ViewPager) host.view(R.id.view_page)).getCurrentItem());
        AbsListView spend = list(1);
        assertEquals(1, spend.getCount());
        assertEquals("-100", text(row(spend, R.id.project_text, "兑换1元话费"), R.id.money_text));
    }

    @Test
    public void loadsTwentyRowsAPageOnScrollingAndEndsWithAShortPage() throws Exception {
        JSONArray records = host.server.account.account("13800138000").getJSONArray("goldRecords");
        // These 25 join the account's 2 income records: 27 in all, a first page of 20 and a last
        // page of 7.
        for (int i = 1; i <= 25; i++) {
            records.put(new JSONObject().put("daysAgo", 5).put("Gold", i).put("ProTitle", "任务" + i).put("Type", 1));
        }
        open();
        AbsListView income = list(0);
        assertEquals(20, income.getCount());
        // the server is out of service for the next page: that page fails, and a later scroll asks again
        host.server.account.outOfService = true;
        // The tab's fragment is the list's scroll listener.
        scrollToEnd(host, income, tab(0));
        host.server.account.outOfService = false;
        // The failed page adds no rows. The list stays at 20 and the next scroll asks again.
        assertEquals(20, income.getCount());
        scrollToEnd(host, income, tab(0));
        assertEquals(27, income.getCount());
        // The pages asked for so far, kept to show that the last scroll asks for none.
        int pages = host.server.account.recordPages;
        // seven rows were fewer than a page: that page was the last, nothing more is asked
        scrollToEnd(host, income, tab(0));
        assertEquals(27, income.getCount());
        assertEquals(pages, host.server.account.recordPages);
    }
}
