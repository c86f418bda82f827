/*
 * Calls the static ActivityPause.dismissDialog with the AlertDialog captured at creation and the
 * clicked view. It holds only the dialog and no activity reference.
 */
package com.garrorix.wifi86.jedi.controller;

import android.app.AlertDialog;
import android.view.View;

final class PauseDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private PauseDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public static View.OnClickListener create(AlertDialog alertDialog) {
        return new PauseDialogClickListener(alertDialog);
    }

    @Override
    public void onClick(View v) {
        ActivityPause.dismissDialog(this.dialog, v);
    }
}
