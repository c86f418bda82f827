/*
 * Click handler that finishes the ActivityCode it was built with, whichever view is clicked.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

class CodeBackClickListener implements View.OnClickListener {

    final ActivityCode activity;

    CodeBackClickListener(ActivityCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
