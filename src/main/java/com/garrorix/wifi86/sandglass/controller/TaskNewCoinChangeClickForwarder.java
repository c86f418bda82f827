/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with the clicked view, to
 * openCoinChange; built only through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskNewCoinChangeClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskNewCoinChangeClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskNewCoinChangeClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.openCoinChange(view);
    }
}
