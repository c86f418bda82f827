/*
 * Binds a dialog button to ActivityPause.onPauseConfirm. It hands over the AlertDialog captured at
 * creation together with the clicked view, so the handler receives the dialog that the button
 * belongs to.
 */
package com.garrorix.wifi86.jedi.controller;

import android.app.AlertDialog;
import android.view.View;

final class PauseDialogButtonListener implements View.OnClickListener {
    private final ActivityPause pause;
    private final AlertDialog dialog;

    private PauseDialogButtonListener(ActivityPause pause, AlertDialog alertDialog) {
        this.pause = pause;
        this.dialog = alertDialog;
    }

    public static View.OnClickListener create(ActivityPause activity, AlertDialog dialog) {
        return new PauseDialogButtonListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        this.pause.onPauseConfirm(this.dialog, view);
    }
}
