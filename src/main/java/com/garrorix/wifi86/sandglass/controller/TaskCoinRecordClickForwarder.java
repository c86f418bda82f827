/*
 * Click listener tied to one ActivityTask that routes every click, with the clicked view, to
 * onCoinRecordClick; construction goes through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskCoinRecordClickForwarder implements View.OnClickListener {
    private final ActivityTask owner;

    private TaskCoinRecordClickForwarder(ActivityTask value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTask value) {
        return new TaskCoinRecordClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onCoinRecordClick(view);
    }
}
