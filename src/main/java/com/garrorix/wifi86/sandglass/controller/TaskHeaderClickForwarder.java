package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Sends clicks to ActivityTaskNew.dismissDialog, keeping the listener apart from the activity.
 */
final class TaskHeaderClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskHeaderClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskHeaderClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.dismissDialog(view);
    }
}
