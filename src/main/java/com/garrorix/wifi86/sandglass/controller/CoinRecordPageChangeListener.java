/*
 * Keeps the two tabs of ActivityCoinRecord in step with its ViewPager. When a page is selected,
 * that page's tab text and underline turn green_dark, the other tab's text turns gray_80 and its
 * underline turns gray_e5. The listener reads and writes the activity's tab view fields directly,
 * so those fields must be set before the pager sends events. The scroll callbacks have empty
 * bodies.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.support.v4.view.ViewPager;

import com.garrorix.wifi86.sandglass.R;

class CoinRecordPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityCoinRecord activity;

    CoinRecordPageChangeListener(ActivityCoinRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 (incomeTab) and position 1 (spendTab) are handled; any other position
        // leaves both tabs as they are.
        switch (position) {
            case 0:
                activity.incomeTab.setTextColor(activity.getResources().getColor(R.color.green_dark));
                activity.incomeTabLine.setBackgroundColor(activity.getResources().getColor(R.color.green_dark));
                activity.spendTab.setTextColor(activity.getResources().getColor(R.color.gray_80));
                activity.spendTabLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_e5));
                break;
            case 1:
                activity.spendTab.setTextColor(activity.getResources().getColor(R.color.green_dark));
                activity.spendTabLine.setBackgroundColor(activity.getResources().getColor(R.color.green_dark));
                activity.incomeTab.setTextColor(activity.getResources().getColor(R.color.gray_80));
                activity.incomeTabLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_e5));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
