/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with its view, to
 * onRefreshClick; create is the only way to build one.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskRefreshClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskRefreshClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskRefreshClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onRefreshClick(view);
    }
}
