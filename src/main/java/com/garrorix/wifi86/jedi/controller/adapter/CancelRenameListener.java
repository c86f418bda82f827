/*
 * Click handler for the rename dialog's cancel button; it only asks the owning DeviceAdapter to
 * dismiss its current rename dialog, and the clicked view is passed on unused.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.view.View;

final class CancelRenameListener implements View.OnClickListener {
    private final DeviceAdapter adapter;

    private CancelRenameListener(DeviceAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DeviceAdapter adapter) {
        return new CancelRenameListener(adapter);
    }

    @Override
    public void onClick(final View v) {
        adapter.dismissRenameDialog(v);
    }
}
