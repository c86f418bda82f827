/*
 * Positive-button listener of the optional update dialog. It calls onUpdateDownload, which forgets
 * the dialog and opens the update URL in a viewer.
 */
package com.garrorix.wifi86.controller;

final class UpdateDownloadListener implements android.content.DialogInterface.OnClickListener {

    private final MainFragment owner;

    private UpdateDownloadListener(MainFragment owner) {
        this.owner = owner;
    }

    public static android.content.DialogInterface.OnClickListener create(MainFragment owner) {
        return new UpdateDownloadListener(owner);
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        owner.onUpdateDownload(dialog, whichButton);
    }

}
