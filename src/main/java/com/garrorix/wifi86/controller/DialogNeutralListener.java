package com.garrorix.wifi86.controller;

import android.content.DialogInterface;

/**
 * Neutral button of the update dialog; exits the update flow.
 */
final class DialogNeutralListener implements DialogInterface.OnClickListener {

    private final HomeFragment owner;

    private DialogNeutralListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(HomeFragment owner) {
        return new DialogNeutralListener(owner);
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.onUpdateExit(dialog, which);
    }
}
