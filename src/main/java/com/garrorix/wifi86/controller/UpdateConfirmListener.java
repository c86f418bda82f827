/*
 * Positive-button listener of the forced update dialog. It calls onUpdateLink, which forgets the
 * dialog and opens the update URL in a viewer.
 */
package com.garrorix.wifi86.controller;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final MainFragment owner;

    private UpdateConfirmListener(MainFragment owner) {
        this.owner = owner;
    }

    public static android.content.DialogInterface.OnClickListener create(MainFragment owner) {
        return new UpdateConfirmListener(owner);
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        owner.onUpdateLink(dialog, whichButton);
    }

}
