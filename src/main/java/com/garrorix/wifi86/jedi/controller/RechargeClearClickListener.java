package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Overwrites the phone field with a single space.
 */
class RechargeClearClickListener implements View.OnClickListener {
    final ActivityRecharge activity;

    RechargeClearClickListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText(" ");
    }
}
