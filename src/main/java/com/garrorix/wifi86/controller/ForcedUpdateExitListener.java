/*
 * Passes the dialog and the pressed button's index to HomeFragment.onUpdateExit and keeps no state
 * beyond the fragment given to create. Instances are built only through create, because the
 * constructor is private.
 */
package com.garrorix.wifi86.controller;

import android.content.DialogInterface;

/**
 * Negative button of the forced update dialog; exits the update flow.
 */
final class ForcedUpdateExitListener implements DialogInterface.OnClickListener {

    private final HomeFragment owner;

    private ForcedUpdateExitListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(HomeFragment owner) {
        return new ForcedUpdateExitListener(owner);
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.onUpdateExit(dialog, which);
    }
}
