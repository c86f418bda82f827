/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with its view, to
 * onRetryClick; create is the only way to build one.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskRetryClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskRetryClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskRetryClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onRetryClick(view);
    }
}
