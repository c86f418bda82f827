/*
 * Switches the pager to page 0, the online fragment in the list order that
 * ActivityRecharge.setupListeners sets up.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

class RechargeOnlineTabClickListener implements View.OnClickListener {
    final ActivityRecharge activity;

    RechargeOnlineTabClickListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
