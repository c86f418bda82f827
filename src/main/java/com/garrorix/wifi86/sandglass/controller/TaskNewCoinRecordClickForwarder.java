/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with the clicked view, to
 * openCoinRecord; built only through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskNewCoinRecordClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskNewCoinRecordClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskNewCoinRecordClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.openCoinRecord(view);
    }
}
