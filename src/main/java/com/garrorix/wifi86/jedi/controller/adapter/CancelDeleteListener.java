/*
 * Click handler for the delete dialog's cancel button; it only asks the owning DeviceAdapter to
 * dismiss its current delete dialog, and the clicked view is passed on unused.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.view.View;

final class CancelDeleteListener implements View.OnClickListener {
    private final DeviceAdapter adapter;

    private CancelDeleteListener(DeviceAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DeviceAdapter adapter) {
        return new CancelDeleteListener(adapter);
    }

    @Override
    public void onClick(final View v) {
        adapter.dismissDeleteDialog(v);
    }
}
