/*
 * Shows gold records on two pages of a ViewPager, each a PagedListFragment told which list to show
 * by a "type" argument of 0 or 1. initData builds both fragments, fills the shared fragments list,
 * then hands it to RecordPagerAdapter. The two tabs jump to pages 0 and 1, and swipes go to a
 * CoinRecordPageChangeListener bound to this activity. The tab views come from findViews, which
 * must have run before initData.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.garrorix.wifi86.sandglass.R;
import org.brivefen.controller.BaseActivity;

public class ActivityCoinRecord extends BaseActivity {

    TextView incomeTab;
    TextView spendTab;
    TextView incomeTabLine;
    TextView spendTabLine;
    private ViewPager viewPager;

    private ImageButton drawerButton;
    private TextView titleView;

    /**
     * Page 0, created with type 0 and selected by incomeTab.
     */
    private PagedListFragment firstFragment;
    /**
     * Page 1, created with type 1 and selected by spendTab.
     */
    private PagedListFragment secondFragment;
    /**
     * List order is page order: index 0 is firstFragment and index 1 is secondFragment. The
     * adapter reads this list each time instead of copying it.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected int getLayoutId() {
        return R.layout.sand_coinrecord;
    }

    @Override
    protected void findViews() {
        incomeTab = (TextView) findViewById(R.id.recharge_online);
        incomeTabLine = (TextView) findViewById(R.id.recharge_onlinet);
        spendTab = (TextView) findViewById(R.id.recharge_unline);
        spendTabLine = (TextView) findViewById(R.id.recharge_unlinet);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("金币记录");
        drawerButton = (ImageButton) findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.view_page);
    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() throws Exception {
        firstFragment = new PagedListFragment();
        secondFragment = new PagedListFragment();

        Bundle firstBundle = new Bundle();
        firstBundle.putInt("type", 0);
        firstFragment.setArguments(firstBundle);

        Bundle secondBundle = new Bundle();
        secondBundle.putInt("type", 1);
        secondFragment.setArguments(secondBundle);

        // The list is filled before the adapter is set, so getCount already returns 2 when the
        // pager first asks.
        fragments.add(firstFragment);
        fragments.add(secondFragment);

        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(adapter);

        // Uses the older single-listener ViewPager API; the listener receives this activity.
        this.viewPager.setOnPageChangeListener(new CoinRecordPageChangeListener(this));

        this.incomeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFirstPage(v);
            }
        });

        this.spendTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSecondPage(v);
            }
        });

    }

    /**
     * Shows the page holding the type 0 fragment.
     */
    void selectFirstPage(View view) {
        this.viewPager.setCurrentItem(0);
    }

    /**
     * Shows the page holding the type 1 fragment.
     */
    void selectSecondPage(View view) {
        this.viewPager.setCurrentItem(1);
    }

    /**
     * This extends the support library pager adapter: getItem(position) supplies each page and
     * getCount() the count. Both come from the fragments list.
     */
    public class RecordPagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept as an inner, non-static class so it can read the activity's fragments list
         * directly.
         */
        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page fragment at the given position
        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to getCount() - 1, so it is 0 or 1 here.
            return fragments.get(position);
        }

        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
