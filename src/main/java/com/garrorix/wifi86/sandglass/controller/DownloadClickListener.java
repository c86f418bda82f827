/*
 * A dialog button listener bound to one RoomItemClickListener; a click calls that owner's
 * downloadKkApk with the dialog and the button index, which asks DownloadHelper to fetch a fixed
 * apk.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    private final RoomItemClickListener owner;

    private DownloadClickListener(RoomItemClickListener owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(RoomItemClickListener instance) {
        return new DownloadClickListener(instance);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.downloadKkApk(dialog, which);
    }
}
