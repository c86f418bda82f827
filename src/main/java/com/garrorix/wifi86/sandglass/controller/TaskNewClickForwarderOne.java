package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Sends clicks to ActivityTaskNew.onTabRefreshClick, keeping the listener apart from the activity.
 */
final class TaskNewClickForwarderOne implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskNewClickForwarderOne(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskNewClickForwarderOne(value);
    }

    @Override
    public void onClick(View view) {
        owner.onTabRefreshClick(view);
    }
}
