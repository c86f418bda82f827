/*
 * Click listener tied to one ActivityTask that routes every click, with the clicked view, to
 * onCoinChangeClick; construction goes through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskCoinChangeClickForwarder implements View.OnClickListener {
    private final ActivityTask owner;

    private TaskCoinChangeClickForwarder(ActivityTask value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTask value) {
        return new TaskCoinChangeClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onCoinChangeClick(view);
    }
}
