/*
 * Click listener that opens ActivityCode from the recharge screen, starting it with the
 * application context as the intent's context.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class RechargeCodeClickListener implements View.OnClickListener {
    final ActivityRecharge activity;

    RechargeCodeClickListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityCode.class);
        activity.startActivity(intent);
    }
}
