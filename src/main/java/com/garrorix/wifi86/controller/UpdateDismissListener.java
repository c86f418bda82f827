/*
 * Negative-button listener of the optional update dialog. It calls onUpdateDismiss, which only
 * clears updateDialog so a later config reply can show another dialog.
 */
package com.garrorix.wifi86.controller;

final class UpdateDismissListener implements android.content.DialogInterface.OnClickListener {

    private final MainFragment owner;

    private UpdateDismissListener(MainFragment owner) {
        this.owner = owner;
    }

    public static android.content.DialogInterface.OnClickListener create(MainFragment owner) {
        return new UpdateDismissListener(owner);
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        owner.onUpdateDismiss(dialog, whichButton);
    }

}
