/*
 * Negative-button listener of the forced update dialog. It calls onUpdateExit, which clears
 * updateDialog and finishes the hosting activity.
 */
package com.garrorix.wifi86.controller;

final class UpdateExitListener implements android.content.DialogInterface.OnClickListener {

    private final MainFragment owner;

    private UpdateExitListener(MainFragment owner) {
        this.owner = owner;
    }

    public static android.content.DialogInterface.OnClickListener create(MainFragment owner) {
        return new UpdateExitListener(owner);
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        owner.onUpdateExit(dialog, whichButton);
    }

}
