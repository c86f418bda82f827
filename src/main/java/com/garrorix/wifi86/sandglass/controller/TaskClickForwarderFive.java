package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Sends clicks to ActivityTaskNew.openCoinRecord, keeping the listener apart from the activity.
 */
final class TaskClickForwarderFive implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskClickForwarderFive(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskClickForwarderFive(value);
    }

    @Override
    public void onClick(View view) {
        owner.openCoinRecord(view);
    }
}
