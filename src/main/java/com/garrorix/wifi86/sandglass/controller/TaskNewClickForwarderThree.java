package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Sends clicks to ActivityTaskNew.openCoinChange, keeping the listener apart from the activity.
 */
final class TaskNewClickForwarderThree implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskNewClickForwarderThree(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskNewClickForwarderThree(value);
    }

    @Override
    public void onClick(View view) {
        owner.openCoinChange(view);
    }
}
