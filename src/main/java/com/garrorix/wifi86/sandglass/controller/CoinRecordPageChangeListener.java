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
        switch (position) {
            case 0:
                activity.onlineTab.setTextColor(activity.getResources().getColor(R.color.green_dark));
                activity.onlineTabText.setBackgroundColor(activity.getResources().getColor(R.color.green_dark));
                activity.offlineTab.setTextColor(activity.getResources().getColor(R.color.gray_80));
                activity.offlineTabText.setBackgroundColor(activity.getResources().getColor(R.color.gray_e5));
                break;
            case 1:
                activity.offlineTab.setTextColor(activity.getResources().getColor(R.color.green_dark));
                activity.offlineTabText.setBackgroundColor(activity.getResources().getColor(R.color.green_dark));
                activity.onlineTab.setTextColor(activity.getResources().getColor(R.color.gray_80));
                activity.onlineTabText.setBackgroundColor(activity.getResources().getColor(R.color.gray_e5));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
