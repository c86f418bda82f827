/*
 * Click listener bound to one ActivityTaskNew that sends every click, with the clicked view, to
 * dismissDialog; built only through create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class TaskDialogDismissClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private TaskDialogDismissClickForwarder(ActivityTaskNew value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityTaskNew value) {
        return new TaskDialogDismissClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.dismissDialog(view);
    }
}
