/*
 * Click handler for the delete dialog's confirm button, bound to one list item when the dialog is
 * built, that hands that item to DeviceAdapter.deleteDevice.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.jedi.model.ListItem;

final class ConfirmDeleteListener implements View.OnClickListener {
    private final DeviceAdapter adapter;
    /**
     * Captured when the dialog is created, not looked up from the adapter at click time.
     */
    private final ListItem device;

    private ConfirmDeleteListener(DeviceAdapter adapter, ListItem device) {
        this.adapter = adapter;
        this.device = device;
    }

    public static View.OnClickListener create(DeviceAdapter adapter, ListItem device) {
        return new ConfirmDeleteListener(adapter, device);
    }

    @Override
    public void onClick(final View v) {
        adapter.deleteDevice(device, v);
    }
}
