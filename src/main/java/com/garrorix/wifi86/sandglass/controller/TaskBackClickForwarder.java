/*
 * Click listener bound to one ActivityTask that forwards each click, with its view, to that
 * activity's onBackClick; create is the only way to build one.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskBackClickForwarder implements View.OnClickListener {
    private final ActivityTask owner;

    private TaskBackClickForwarder(ActivityTask value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTask value) {
        return new TaskBackClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onBackClick(view);
    }
}
