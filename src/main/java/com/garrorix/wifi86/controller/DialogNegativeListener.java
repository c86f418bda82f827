package com.garrorix.wifi86.controller;

import android.content.DialogInterface;

/**
 * Negative button of the update dialog; confirms the update.
 */
final class DialogNegativeListener implements DialogInterface.OnClickListener {

    private final HomeFragment owner;

    private DialogNegativeListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(HomeFragment owner) {
        return new DialogNegativeListener(owner);
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.onUpdateConfirmed(dialog, which);
    }
}
