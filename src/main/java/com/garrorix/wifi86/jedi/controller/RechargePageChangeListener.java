/*
 * Keeps the two recharge tabs in step with the ViewPager. On each page selection it gives the
 * chosen tab and its underline the dark green colour and greys the other pair. Only onPageSelected
 * does work; scroll callbacks are ignored. Swipes and the tab listeners' setCurrentItem calls
 * reach it the same way.
 */
package com.garrorix.wifi86.jedi.controller;

import android.support.v4.view.ViewPager;

import com.garrorix.wifi86.jedi.R;

class RechargePageChangeListener implements ViewPager.OnPageChangeListener{
    final ActivityRecharge activity;

    RechargePageChangeListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 1 makes the offline tab and its underline green and the online pair
        // gray_80 and gray_e5; any position other than 0 or 1 changes nothing.
        switch (position) {
            case 0:
                activity.onlineTab.setTextColor(activity.getResources().getColor(R.color.green_dark));
                activity.onlineTabLine.setBackgroundColor(activity.getResources().getColor(R.color.green_dark));
                activity.offlineTab.setTextColor(activity.getResources().getColor(R.color.gray_80));
                activity.offlineTabLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_e5));
                break;
            case 1:
                activity.offlineTab.setTextColor(activity.getResources().getColor(R.color.green_dark));
                activity.offlineTabLine.setBackgroundColor(activity.getResources().getColor(R.color.green_dark));
                activity.onlineTab.setTextColor(activity.getResources().getColor(R.color.gray_80));
                activity.onlineTabLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_e5));
                break;
        }
    }
}
