/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with its view, to
 * onBackClick; built only through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskNewBackClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskNewBackClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskNewBackClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onBackClick(view);
    }
}
