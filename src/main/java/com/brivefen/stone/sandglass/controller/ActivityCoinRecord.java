/*
 * Shows coin records on two swipeable pages, each a RecordFragment told its kind through a "type"
 * argument of 0 or 1. initData builds both fragments and gives the ViewPager a RecordPagerAdapter
 * and a RecordPageChangeListener. It also wires the two tab labels so that a tap jumps to page 0
 * or 1. initViews must run before initData, which uses the views it looks up.
 */
package com.brivefen.stone.sandglass.controller;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivefen.stone.sandglass.LayoutIds;
import com.brivefen.stone.sandglass.ResourceIds;

import org.brivefen.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCoinRecord extends BaseActivity{
    private TextView titleView;
    private ImageButton drawerButton;
    private ViewPager viewPager;
    private RecordFragment onlineFragment,offlineFragment;
    TextView rechargeOnlineView,rechargeOnlineTextView,rechargeOfflineView,rechargeOfflineTextView;
    /**
     * Raw list holding the two record fragments; it is filled once in initData.
     */
    List fragments=new ArrayList();

    @Override
    protected int getLayoutId() {
        return LayoutIds.sand_coinrecord;
    }

    @Override
    protected void initViews() {
        rechargeOnlineView = (TextView) findViewById(ResourceIds.recharge_online);
        rechargeOnlineTextView=(TextView) findViewById(ResourceIds.recharge_onlinet);
        rechargeOfflineView = (TextView) findViewById(ResourceIds.recharge_unline);
        rechargeOfflineTextView=(TextView) findViewById(ResourceIds.recharge_unlinet);
        this.titleView = (TextView) this.findViewById(ResourceIds.title);
        this.titleView.setText("金币记录");
        this.drawerButton = (ImageButton) this.findViewById(ResourceIds.drawerBtn);
        this.drawerButton.setOnClickListener(v -> onBackClick(v));
        viewPager = (ViewPager) findViewById(ResourceIds.view_page);
    }

    @Override
    protected void initData() {
        onlineFragment=new RecordFragment();
        offlineFragment=new RecordFragment();

        Bundle bundleOn = new Bundle();
        // Type 0 goes to the fragment behind the online tab, and type 1 to the one behind the
        // offline tab.
        bundleOn.putInt("type", 0);
        onlineFragment.setArguments(bundleOn);
        Bundle bundleOff = new Bundle();
        bundleOff.putInt("type", 1);
        offlineFragment.setArguments(bundleOff);
        // Added in the same order as the page indexes 0 and 1 that showOnlineTab and
        // showOfflineTab select.
        fragments.add(onlineFragment);
        fragments.add(offlineFragment);

        RecordPagerAdapter adapter = new RecordPagerAdapter(this, getFragmentManagerCompat());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new RecordPageChangeListener(this));
        // Only these two labels get click listeners; the paired text views looked up in initViews
        // get none here.
        rechargeOnlineView.setOnClickListener(v -> showOnlineTab(v));
        rechargeOfflineView.setOnClickListener(v -> showOfflineTab(v));
    }

    private void onBackClick(View v){
        finish();
    }
    private void showOnlineTab(View view){
        viewPager.setCurrentItem(0);
    }
    private void showOfflineTab(View view){
        viewPager.setCurrentItem(1);
    }
}
