/*
 * Click listener that closes the given ActivityPause by calling finish on it.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

class PauseFinishClickListener implements View.OnClickListener{
    final ActivityPause activity;

    PauseFinishClickListener(ActivityPause activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
