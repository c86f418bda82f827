/*
 * Click listener that closes the given recharge screen by calling finish on it.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

class RechargeFinishClickListener implements View.OnClickListener{
    final ActivityRecharge activity;

    RechargeFinishClickListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
