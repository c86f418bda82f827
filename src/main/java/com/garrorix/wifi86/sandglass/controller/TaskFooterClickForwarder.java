/*
 * Click listener bound to one ActivityTaskNew that forwards every click, with its view, to
 * onFooterClick; create is the only constructor path.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskFooterClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskFooterClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskFooterClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onFooterClick(view);
    }
}
