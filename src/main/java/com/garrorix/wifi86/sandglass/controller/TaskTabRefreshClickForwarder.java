/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with the clicked view, to
 * onTabRefreshClick; built only through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskTabRefreshClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskTabRefreshClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskTabRefreshClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onTabRefreshClick(view);
    }
}
