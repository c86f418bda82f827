/*
 * Click listener for the task dialog's button. It keeps the Dialog so that onTaskButtonClick can
 * dismiss it before opening the task screen.
 */
package com.garrorix.wifi86.controller;

import android.app.Dialog;
import android.view.View;

final class TaskButtonListener implements View.OnClickListener {

    private final MainFragment owner;
    private final Dialog dialog;

    private TaskButtonListener(MainFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MainFragment owner, Dialog dialog) {
        return new TaskButtonListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        owner.onTaskButtonClick(dialog, view);
    }

}
