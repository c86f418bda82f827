package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Sends clicks to ActivityTaskNew.onRetryClick, keeping the listener apart from the activity.
 */
final class TaskClickForwarderFour implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskClickForwarderFour(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskClickForwarderFour(value);
    }

    @Override
    public void onClick(View view) {
        owner.onRetryClick(view);
    }
}
