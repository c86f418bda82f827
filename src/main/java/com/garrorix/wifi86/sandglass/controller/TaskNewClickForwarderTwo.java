package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Sends clicks to ActivityTaskNew.onBackClick, keeping the listener apart from the activity.
 */
final class TaskNewClickForwarderTwo implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskNewClickForwarderTwo(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskNewClickForwarderTwo(value);
    }

    @Override
    public void onClick(View view) {
        owner.onBackClick(view);
    }
}
