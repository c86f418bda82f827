/*
 * Writes an empty string into the activity's package-private phoneEdit, so getPhoneInput returns
 * "" after the click.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Clears the phone field.
 */
class RechargeClearClickListener implements View.OnClickListener {
    final ActivityRecharge activity;

    RechargeClearClickListener(ActivityRecharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
    }
}
