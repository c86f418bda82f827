/*
 * A shared dialog listener with no state: getInstance always returns the one INSTANCE, and onClick
 * hands off to RoomItemClickListener.onNoOpClick, whose body is empty, so the button's click only
 * closes the dialog.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RoomItemClickListener.onNoOpClick(dialog, which);
    }
}
