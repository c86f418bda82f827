package com.garrorix.wifi86.controller;

import android.content.DialogInterface;

/**
 * Positive button of the forced update dialog; confirms the update.
 */
final class ForcedUpdateConfirmListener implements DialogInterface.OnClickListener {

    private final HomeFragment owner;

    private ForcedUpdateConfirmListener(HomeFragment owner) {
        this.owner = owner;
    }

    /**
     * dialog and which are passed to onUpdateConfirmed unchanged; the fragment stays referenced
     * while the dialog holds this.
     */
    public static DialogInterface.OnClickListener create(HomeFragment owner) {
        return new ForcedUpdateConfirmListener(owner);
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.onUpdateConfirmed(dialog, which);
    }
}
