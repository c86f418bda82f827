/*
 * Dialog button listener that passes the dialog and the pressed button's index unchanged to
 * HomeFragment.onUpdateCancelled. Instances come only from create, because the constructor is
 * private.
 */
package com.garrorix.wifi86.controller;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

    private final HomeFragment owner;

    private DialogCancelListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(HomeFragment owner) {
        return new DialogCancelListener(owner);
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.onUpdateCancelled(dialog, which);
    }
}
