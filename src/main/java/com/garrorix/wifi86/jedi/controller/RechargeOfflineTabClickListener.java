/*
 * Switches the pager to page 1, the offline fragment in the list order that
 * ActivityRecharge.setupListeners sets up.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

class RechargeOfflineTabClickListener implements View.OnClickListener{
    final ActivityRecharge activity;

    RechargeOfflineTabClickListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
